/*
 * Launcher screen: each public handler that takes a View starts one screen with a bare explicit
 * intent, and the layout's buttons call them. LauncherTest presses the five buttons by their words
 * and checks that each one starts its screen.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button for each screen that nothing else opens. The lists open the saved
 * check and bill details themselves.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the buttons whose clicks reach the handlers below.
        setContentView(R.layout.activity_main);
    }

    public void calculatorClick(View view) {
        startActivity(new Intent(this, CalculatorCheckActivity.class));
    }

    public void reverseCheckClick(View view) {
        startActivity(new Intent(this, ReverseCheckActivity.class));
    }

    public void generateBillClick(View view) {
        startActivity(new Intent(this, GenerateBillActivity.class));
    }

    public void previousChecksClick(View view) {
        startActivity(new Intent(this, PreviuosCheckActivity.class));
    }

    public void previousBillsClick(View view) {
        startActivity(new Intent(this, PreviousBillListActivity.class));
    }
}
