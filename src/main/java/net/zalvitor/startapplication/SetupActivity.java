package net.zalvitor.startapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.IOException;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The setup activity enables to setup the application. Nickname and language can be defined. Former selected files and therefore results can be deleted.
 * 
 */
public class SetupActivity extends AppCompatActivity {
	
	/** Button to create the info screen */
	Button imageInfo;
	/** Button to move back to menu screen*/
	Button imageBack;
	/** Text input for the nickname of the participant */
	EditText nicknameCentaur;
	/** Languages selection */
	RadioGroup languageCentaur;
	/** Default (english) language option */
	RadioButton languageOne;
	/** Second (german) language option */
	RadioButton languageTwo;
	/** Third (greek) language option */
	RadioButton languageThree;
	/** Fourth (islandic) language option */
	RadioButton languageFour;
	/** Button to delete all files an the nickname */
	Button clearAll;
	/** Button to delete all selected files */
	Button clearExercises;
	/* language for application */
	String centaurLocale;
	/** SharedPreferences of the application settings */
	SharedPreferences prefs;
	/** SharedPreferences of the application settings for editing */
	SharedPreferences spEdit;



	/**
	 * Initialises this activity with all the views like buttons and spinners.<br>
	 * Saves all views to class attributes and sets all listeners to the buttons for their functionality:<br>
	 * <ul>
	 * <li>The nickname will be stored and the menu activity started (button imageBack)</li>
	 * <li>The info activity can be started (button imageInfo)</li>
	 * <li>The nickname will be deleted and the language reset to the device language. All files and results will be lost (button clearAll)</li>
	 * <li>All files and results will be deleted (button clearExercises)</li>
	 * <li>The app can be translated (radiogroup languageCentaur) (english, german, greek, islandic)</li>
	 * </ul>
	 * 
	 * 
	 * Gets the default language and nickname from SharedPreferences in order to 
	 * set the default values for the views. If the app is started the first time the nickname text will 
	 * be empty and the default language will be english.<br>
	 * The application actionbar will be initialised. Two custom actionbar buttons (back and info) will 
	 * be added to the actionbar.
	 * 
	 *  
	 * 
	 * @param savedInstanceState
	 *            Bundle: If the activity is re-initialised after previously being shut down then this
	 *            Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle)
	 */	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
		// On first start no language is stored, so "en" is used and the first radio button gets
		// checked.
		prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
		centaurLocale = prefs.getString("language", "en");
		String nickname = prefs.getString("nickname", "");
		// Both prefs and spEdit point to the same "general_settings" file. prefs is used for
		// reading and spEdit for writing.
		spEdit = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
	    //Set up the action bar.
	    final ActionBar actionBar = getSupportActionBar();
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    actionBar.setDisplayShowCustomEnabled(true);
	    //Add the custom layout to the action bar
	    actionBar.setCustomView(R.layout.layout_actionbar);
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	    final View actionBarLayout = actionBar.getCustomView();
	    imageInfo = actionBarLayout.findViewById(R.id.actionInfo);
	    imageBack = actionBarLayout.findViewById(R.id.actionBack);
		nicknameCentaur = findViewById(R.id.nicknameLabelText);
		languageCentaur = findViewById(R.id.languageHeader);
		languageOne = findViewById(R.id.languageOne);
		languageTwo = findViewById(R.id.languageTwo);
		languageThree = findViewById(R.id.languageThree);
		languageFour = findViewById(R.id.languageFour);
		clearAll = findViewById(R.id.clearAll);
		clearExercises = findViewById(R.id.clearExercises);
		
		//Set default values
	    nicknameCentaur.setText(nickname);	
	    //Set language
	    if (centaurLocale.equals("en")) {
	    	// These checks run before the group listener is attached, so restoring the stored
	    	// language neither writes it back nor starts loadExercises. A stored code other than
	    	// the four leaves no button checked.
	    	languageOne.setChecked(true);
	    } else if (centaurLocale.equals("de")) {
	    	languageTwo.setChecked(true);
	    } else if (centaurLocale.equals("el")) {
	    	languageThree.setChecked(true);
	    } else if (centaurLocale.equals("is")) {
	    	languageFour.setChecked(true);
	    }
	    
	    //listener to imageBack
	    imageBack.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		// The nickname is committed before the menu starts, because this activity finishes right
		// after and the field's text would be lost.
		spEdit.edit().putString("nickname", nicknameCentaur.getText().toString()).commit();	
        Intent startIntentMenu = new Intent(SetupActivity.this, MenuActivity.class);	    	  
    	startActivity(startIntentMenu);
    	finish();   
		  }
		});	
	    //listener to imageInfo
	    imageInfo.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
        Intent startIntentInfo = new Intent(SetupActivity.this, InfoActivity.class);	    	  
    	startActivity(startIntentInfo);
		  }
		});	
	    // listener to clearAll
	    clearAll.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// The device language may be a code outside the four choices. It is stored as is, and
			// then no radio button changes.
			centaurLocale = Locale.getDefault().getLanguage();
		    nicknameCentaur.setText("");
		    // clear() removes every key, including the downloaded exercise lists and the done
		    // marks. The two commits run in this order, so the language survives.
		    spEdit.edit().clear().commit();
		    spEdit.edit().putString("language", centaurLocale).commit();	
		    // Checking a different button here fires the group listener. That listener stores the
		    // same code again and runs loadExercises in addition to the call below.
		    if (centaurLocale.equals("en")) {
		    	languageOne.setChecked(true);
		    } else if (centaurLocale.equals("de")) {
		    	languageTwo.setChecked(true);
		    } else if (centaurLocale.equals("el")) {
		    	languageThree.setChecked(true);
		    } else if (centaurLocale.equals("is")) {
		    	languageFour.setChecked(true);
		    }
		    loadExercises();
		}
		});	
	    // listener to clearExercises
	    clearExercises.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			String centaurNickname = "";
			boolean centaurExperience = true;
			// Language, nickname and the "centaur" flag are read before clear() so they can be
			// written back. Everything else, including exercise lists and done marks, is removed.
			prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
			centaurLocale = prefs.getString("language", "en");
			centaurNickname = prefs.getString("nickname", "");
			centaurExperience = prefs.getBoolean("centaur", true);
	    	spEdit.edit().clear().commit();	
		    spEdit.edit().putString("language", centaurLocale).commit();	 
			spEdit.edit().putString("nickname", centaurNickname).commit();
			spEdit.edit().putBoolean("centaur", centaurExperience).commit();
		    loadExercises();
	      }
		});	
	    //listener to languageCentaur
		languageCentaur.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every change stores the code and reloads all three exercise lists in that
				// language.
				if (checkedId == R.id.languageOne) {
					spEdit.edit().putString("language", "en").commit();	
				}
				else if (checkedId == R.id.languageTwo) {
					spEdit.edit().putString("language", "de").commit();	
				}
				else if (checkedId == R.id.languageThree) {
					spEdit.edit().putString("language", "el").commit();	
				}	
				else {
					// Any id other than the first three, including -1 from a cleared group, stores
					// "is".
					spEdit.edit().putString("language", "is").commit();	
				}
				// The field is refreshed from the stored value because the download threads build
				// their URLs from centaurLocale.
				prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
				centaurLocale = prefs.getString("language", "");
			    loadExercises();
		      }
		  });	
    } 
    
	/**
	 * Loads the exercise lists of the three categories from the website into the SharedPreferences.<br>
	 * 
	 */	 
	private void loadExercises() {
		spEdit.edit().putInt("number", -1).commit();
		// Each of the three threads downloads one category (cat3=3, 4, 5) and stores its links
		// under its own prefix ("sn", "mn", "ln"), numbered from 0 in page order. centaurLocale is
		// read when the thread runs, not when it is created.
		Thread threadStrength = new Thread(new Runnable(){
		@Override
		public void run() {
			// On an IOException the thread ends silently, and keys already written stay as they
			// are.
			try {
				//Connect to the website
				Document document = Jsoup.connect("https://training.learn-site.example/virtual-exercises/?localize="+centaurLocale+"&cat3=3").get();
				//Get the elements containing the name of exercise and the ID
				Elements linksStrength = document.select("a[href]");

				int intCount = 0;
				for (Element link : linksStrength) { 
					String txtTitle = link.text(); 
					String txtUrl = link.attr("href"); 
					// Only the text after the first '=' of the href is kept, so an href "?id=42"
					// with link text "Squat" is stored as "Squat#42". An href without '=' is kept
					// whole.
					String result = txtUrl.substring(txtUrl.indexOf("=")+1);
					spEdit.edit().putString("sn"+intCount, txtTitle + "#" +result).commit();	
					intCount++;
				} 
			} catch (IOException e) { }			
			
		}
		});
		if (threadStrength.isAlive()) {
		try {
			Thread.sleep(500);
			Thread.interrupted();	
		} catch(Exception e) {}
		} else {
		threadStrength.start();
		}

		Thread threadMobility = new Thread(new Runnable(){
		@Override
		public void run() {
			try {
				//Connect to the website
				Document document = Jsoup.connect("https://training.learn-site.example/virtual-exercises/?localize="+centaurLocale+"&cat3=4").get();
				//Get the elements containing the name of exercise and the ID
				Elements linksMobility = document.select("a[href]");
				
				int intCount = 0;
				for (Element link : linksMobility) { 
					String txtTitle = link.text() ; 
					String txtUrl = link.attr("href") ; 
					String result = txtUrl.substring(txtUrl.indexOf("=")+1);
					spEdit.edit().putString("mn"+intCount, txtTitle + "#" +result).commit();
					intCount++;
				} 
			} catch (IOException e) { }			
			
		}
		});
		if (threadMobility.isAlive()) {
		try {
			Thread.sleep(500);
			Thread.interrupted();	
		} catch(Exception e) {}
		} else {
		threadMobility.start();
		}

		Thread threadLocomotion = new Thread(new Runnable(){
		@Override
		public void run() {
			try {
				System.out.println(centaurLocale);
				//Connect to the website
				Document document = Jsoup.connect("https://training.learn-site.example/virtual-exercises/?localize="+centaurLocale+"&cat3=5").get();
				//Get the elements containing the name of exercise and the ID
				Elements linksLocomotion = document.select("a[href]");
				
				int intCount = 0;
				for (Element link : linksLocomotion) { 
					String txtTitle = link.text() ; 
					String txtUrl = link.attr("href") ; 
					String result = txtUrl.substring(txtUrl.indexOf("=")+1);
					spEdit.edit().putString("ln"+intCount, txtTitle + "#" +result).commit();	
					intCount++;
				} 
			} catch (IOException e) { }			
			
		}
		});
		if (threadLocomotion.isAlive()) {
		try {
			Thread.sleep(500);
			} catch(Exception e) {}
		} else {
		threadLocomotion.start();
		}
	}
	
	/**
	 * By overriding this method pushing the back button has no effect.<br>
	 * 
	 * Method from class android.app.Activity
	 * 
	 * @param keyCode
	 *            int: The numeric keycode for this keys
	 * @param event
	 *            KeyEvent: The complete event record for the press
	 * @return boolean: Returns false since no action will taken
	 */	 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// super.onKeyDown is not called, so every key, not only back, skips the default handling.
    	return false;
    }
}
