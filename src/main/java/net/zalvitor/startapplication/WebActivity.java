package net.zalvitor.startapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import net.zalvitor.startapplication.utils.UtilitySystem;

/**
 * The web activity opens the url of the CENTAUR exercise in a web view and enables to
 * mark the current exercise as done.
 * 
 */

public class WebActivity extends AppCompatActivity {
	
	/** Web view containing the virtual exercise questions */
	WebView webview;
	/** Context of this activity */
	Context context;
	/** Button to create the mainmenu screen */
	Button imageBack;
	/** Button to create the webactivity info screen */
	Button imageInfo;
	/** Button to mark the current exercise as done */
	Button webSave;
	/** Base part of the URL of the CENTAUR exercise */
	String lastUrl;	
	/** URL loaded in the web view */
	String url;
	/* Id of the exercise of the last opened URL */
	static String urlItem;
	/* A Linear layout, to display an additional button for the result */
	static LinearLayout linearWeb;
	/** The exercise level */
	int level;
	/** The current exercise position */
	int item;
	/** Image Name list */
	String[] imageName = {"at_05_", "tm_01_", "is_09_", "at_07_", "at_07_", "tm_01_", "at_07_", "tm_02_", "de_07_", "de_08_", "de_09_", "is_09_", "tm_01_", "tm_02_","tm_01_", "de_09_", "tm_01_", "tm_02_","is_07_", "is_09_", "tm_01_", "at_07_", "tm_02_", "tm_01_"};
	/** ImageView contains an additional random image (positive motivation) */
	static ImageView imageView;
	/** TextView contains an additional random message to the image  */
	static TextView imageText;
	/** SharedPreferences of the application settings for editing */
	SharedPreferences spEdit;
	/** Integer to indicate the last selected number of saved files */
	int number = -1;
	/** STring array for urls of selected excercises */
	static String [] txtUrl = new String[1];
	/** Equals true, if residual data of the website should be cleared */
	static boolean clearHistory;
	/** The language locale */
	static String centaurLocale;
	/** SharedPreferences of the application settings */
	SharedPreferences prefs;
	

	/**
	 * Creates the WebActivity including the Webview and its configuration including the url and the JavaScript.<br>
	 * By using a WebViewClientImpl PDF links in the webpage are opened in an external viewer.
	 * 
     * @param savedInstanceState
     *            Bundle: If the activity is re-initialised after previously being shut down then this
     *            Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
		centaurLocale = prefs.getString("language", "en");
		
        // The chosen locale is applied before setContentView, so the inflated layout and later
        // string lookups use that language. setLocale needs API 17; older versions set the field
        // directly.
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	        conf.setLocale(new Locale(centaurLocale));
		} else{
			 conf.locale = new Locale(centaurLocale);
			}
	    res.updateConfiguration(conf, dm);
        
        
        
        setContentView(R.layout.activity_web);
        context = this;
	    final ActionBar actionBar = getSupportActionBar();
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    actionBar.setDisplayShowCustomEnabled(true);
	    //Add the custom layout to the action bar
	    actionBar.setCustomView(R.layout.layout_actionbar);
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	    final View actionBarLayout = actionBar.getCustomView();
	    //creates an Intent to get the current item and initialise the linear layout to display a link to the person results
    	item = getIntent().getIntExtra("page", -1);
    	// This runs while level is still 0. The list is loaded again once level has been parsed
    	// from the URL below.
    	loadArray();
    	imageView = findViewById(R.id.animateWeb);
    	imageText = findViewById(R.id.animateText);
		// setAnimation reads the static centaurLocale, which is assigned above.
		setAnimation();
    	linearWeb = findViewById(R.id.webFooter);
	    imageInfo = actionBarLayout.findViewById(R.id.actionInfo);
	    imageBack = actionBarLayout.findViewById(R.id.actionBack);
	    webSave = findViewById(R.id.buttonWeb);
		/** Listener of the additional button
		 * Marks the current exercise as done with number, date and level, so that it is stored.
		 * Then the exercise list is reloaded with the done exercises.
		 */  
		webSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
		    	spEdit = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
		    	String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date()); 
		    	String strExercise = UtilitySystem.getExercise(level);
        		// Only the first stored entry containing urlItem is marked. urlItem is set by
        		// WebViewClientImpl when it shows this button.
        		for (int intCount = 0; intCount < txtUrl.length; intCount++){
                    String strSharedpref = strExercise + intCount;				
	            	String strResult = settings.getString(strSharedpref, "");
	            	//contains the urlItem in the selectedUrl string
	            	if (strResult.indexOf(urlItem) > -1) {
	                	number = settings.getInt("number", -1);	               	
					    // "number" is one counter shared by all categories. The default -1 is
					    // pre-incremented, so the first exercise marked gets 0. The entry becomes
					    // converted counter#dd.MM.yyyy#level#previous entry.
					    spEdit.edit().putString(strSharedpref,	UtilitySystem.convertInt(++number)+"#"+date+"#"+level+"#"+strResult).commit();	
					    spEdit.edit().putInt("number", number).commit();
					    loadArray();
					    break;
	            	}
        		}	 
            	linearWeb.setVisibility(View.GONE);
        		webview.getSettings().setJavaScriptEnabled(true);
            	// The page is reloaded with the done ids appended. clearHistory makes
            	// onPageFinished drop the back history once this load ends.
            	url = lastUrl+getExerciseDone();
        		webview.loadUrl(url);
				clearHistory = true;
			}
		});	
	    
		//Creates an Intent to get the URL of the CENTAUR exercise item
    	url = getIntent().getStringExtra("URL");
    	// The URL up to and including the category digit after "cat3=". Later the done list is
    	// appended to it.
    	lastUrl = url.substring(0, url.indexOf("cat3=")+6);

        webview = findViewById(R.id.webView);
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        webview.setWebViewClient(webViewClient);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    	webview.setScrollbarFadingEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
        
        //the level is the single digit of the cat3 parameter
        level = Integer.parseInt(url.substring(url.indexOf("cat3=")+5, url.indexOf("cat3=")+6));
        // level is exactly one character after "cat3=", so "cat3=4" gives 4 and a non-digit makes
        // parseInt throw. This reload uses the parsed level.
        loadArray();
        /** Listener to go back with the imageBack
         * If the webview contains a set of URLs it will go back step by step.
         * Otherwise the MainMenu will be called and its current position will be set to the item.
         */  
        imageBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				    if(webview.canGoBack()) {
				    	webview.goBack();
				    	// The button is hidden on every step back; only WebViewClientImpl shows it
				    	// again.
				    	linearWeb.setVisibility(View.GONE);
						setAnimation();
				    } else {
				        // With no history left, the menu opens at the page position this activity
				        // was started with.
				        Intent startIntentMenu = new Intent(WebActivity.this, MenuActivity.class);
				        startIntentMenu.putExtra("page", item);
				    	startActivity(startIntentMenu);
				    	finish();
				    }
			}
			});	
        /** Listener to go to the info activity with imageInfo
         */  
        imageInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    Intent startIntentSystem = new Intent(WebActivity.this, InfoActivity.class);
			    startActivity(startIntentSystem);
			}
			});	
    
    }
    
    /**
     * Loads the strings that are stored in the SharedPreferences into the String Array txtUrl.
     * 
     */
    void loadArray(){
    	prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
    	// txtUrl restarts with one slot, so when nothing is stored it holds a single null, which
    	// WebViewClientImpl checks for.
    	txtUrl = new String[1];
    	String strName = UtilitySystem.getExercise(level);	          	
    	// Keys are the UtilitySystem.getExercise prefix plus 0, 1, 2 and so on. Reading stops at
    	// the first missing key or after 128 keys; a stored value equal to "failure" also stops
    	// it.
    	for (int intCount = 0; intCount < 128; intCount++){
	    	String strResult = prefs.getString(strName+intCount, "failure");
        	if (strResult.equals("failure")) {
        		break;
        	}
            // adds the selected urls, to a string array
	    	if (intCount != 0) {
	    		// Each found entry grows the array by one and keeps earlier entries, so keys 0 to
	    		// 2 give length 3.
	    		String[] txtUrlHelp = new String[txtUrl.length+1];
	            //get the old string array    
	            for (int intHelp=0; intHelp < txtUrlHelp.length-1; intHelp++) {    	 
	            	txtUrlHelp[intHelp] = txtUrl[intHelp];
	            }	            
	            //increments the string array with all the saved values
	            txtUrl = new String[txtUrlHelp.length];
	            for (int intHelp=0; intHelp < txtUrl.length-1; intHelp++) {    	 
	            	txtUrl[intHelp] = txtUrlHelp[intHelp];
	            }   
	            //add the last value of the prefs    
	            txtUrl[intCount] = prefs.getString(strName+intCount, "");            
                
	    	} else {
	    		txtUrl[intCount] = prefs.getString(strName+intCount, "");    
	    	}
    	}
    }
    
    
    /**
     * Gets all stored values and returns the done exercises so that they can be set in the exercise url as an parameter.
     * @return String: List of done exercise id's.
     */ 
    private String getExerciseDone(){
    // Builds "&complete=" followed by comma-separated ids, for example "&complete=12,17". Returns
    // "" when none are found, so the URL gets no parameter.
    String result = "&complete=";
    String strName = UtilitySystem.getExercise(level);
    prefs = getSharedPreferences("general_settings", Context.MODE_PRIVATE);
	for (int intCount = 0; intCount < txtUrl.length; intCount++){
        String strSharedpref = strName + intCount;
        // Only done entries are taken. The id is the text after their '#' at or past index 20.
        String strEntry = prefs.getString(strSharedpref, "");
        //To set the ids in the URL we only extract the id from the stored strings
        if (UtilitySystem.isExerciseDone(strEntry))
        	if (result.equals("&complete=")) {
                result = result + strEntry.substring(strEntry.indexOf("#", 20)+1);
        	}
        	else {
                result = result + ","+strEntry.substring(strEntry.indexOf("#", 20)+1);        		
        	}       
    }
	
	//If nothing is set we use only the global parameter without any personal result
	if (result.equals("&complete=")) {
		result = "";
	}
	return result;
    }
  
    
	/**
	 * Methods used to create animation (Fade in ) on the screen and to group this two animation with additional listeners.
	 */	
    @SuppressWarnings("deprecation")
	private void setAnimation(){ 
    	Random rnd = new Random();
    	// nextInt(22) yields 0 to 21, so only the first 22 names can be picked. rnd2 is 1 to 3, so
    	// "tm_01_" with 2 gives drawable "tm_01_2"; getIdentifier returns 0 for a missing name.
    	int id = rnd.nextInt(22);
        String strImageName = imageName[id];

    	int rnd2 = rnd.nextInt(3) + 1;
    	int resID = getResources().getIdentifier(strImageName+rnd2 , "drawable", getPackageName());
    	imageView.setImageResource(resID);
    	Animation aniFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    	Animation aniFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		
		//Message with the users nickname
		String nickname = getSharedPreferences("general_settings", Context.MODE_PRIVATE).getString("nickname", "");
		String msgMessage;

		//German uses its own message
		if (centaurLocale.equals("de")) {
			msgMessage = UtilitySystem.getResString(getResources(), this, "msgMessage1");
		}else{
		msgMessage = UtilitySystem.getResString(getResources(), this, "msgMessage");
		}
		
		// "##" is replaced by a space and the nickname; with no nickname only the space remains.
		msgMessage = msgMessage.replace("##", " "+nickname);
			imageText.setText(msgMessage);
			aniFadeIn.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					imageText.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});	
			
		aniFadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				imageView.clearAnimation();
		    	imageView.setVisibility(View.INVISIBLE);
				imageText.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});	
			
		// false lets each animation keep its own interpolator. Both start together, and the end of
		// the fade-out hides the image and the text.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(aniFadeIn);
		set.addAnimation(aniFadeOut);
		imageView.startAnimation(set); 
    }
    
    private String getResString(String name){		
    	String newText;
    	    int resID = getResources().getIdentifier(name, "string", 
    	      getPackageName());
    	    // getIdentifier returns 0 for an unknown name, and getString(0) then throws
    	    // Resources.NotFoundException.
    	    newText = getString(resID);
    	return newText;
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
