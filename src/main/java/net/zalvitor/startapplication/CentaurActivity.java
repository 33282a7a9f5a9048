/*
 * Activity that only shows the activity_centaur layout; it has no state or listeners of its own.
 */
package net.zalvitor.startapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CentaurActivity extends AppCompatActivity {

//----------------------------------------------------------------------------------------------

	@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centaur);

    }

//----------------------------------------------------------------------------------------------

}
