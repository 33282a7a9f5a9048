package net.zalvitor.startapplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Random;

/**
 * WebViewClient of the WebActivity: shows the result button and an image for the opened exercise
 * and opens PDF files in an external viewer.
 * 
 */
public class WebViewClientImpl extends WebViewClient{

  /**
   * Used to resolve drawables and to start the external PDF viewer.
   */
  private Activity activity = null;
	/** Image Name list english */
	String[] imageName_e = {"at_05_", "tm_01_", "is_09_", "at_07_", "at_07_", "tm_01_", "at_07_", "tm_02_", "de_07_", "de_08_", "de_09_", "is_09_", "tm_01_", "tm_02_","tm_01_", "de_09_", "tm_01_", "tm_02_","is_07_", "is_09_", "tm_01_", "at_07_", "tm_02_", "tm_01_"};
	/** Image Name list german */
	String[] imageName_d = {"at_05_", "tm_01_", "tm_01_", "at_07_", "is_09_", "at_07_", "tm_02_", "de_08_", "de_09_", "tm_01_", "tm_02_", "is_09_", "at_05_", "de_07_","tm_01_", "de_09_", "at_07_", "tm_02_","tm_01_", "tm_01_", "tm_01_", "tm_02_", "is_09_"};
  
	public WebViewClientImpl(Activity activity) {
		this.activity = activity;
	}  
  

	/**
	 * Searches for the URl: if the url string is leading to a stored exercise that is not done yet the additional button is shown, otherwise the button keeps invisible.
	 * In Android system Pdf files cannot be shown in an WebView. This method opens PDF files of the website in an external viewer.
	 * 
	 */	 	
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
  // Only URLs without "cat3" are treated as single exercise pages; list pages hide the button.
  if (url.indexOf("cat3") < 0) {
	  	// urlItem is the text after an '=' found within the last 8 characters, so ".../?id=1234"
	  	// gives "1234". Without such an '=' the whole URL is kept.
	  	WebActivity.urlItem = url.substring(url.indexOf("=", url.length()-8)+1);
	  	// Hidden until a stored entry that is not done matches this page.
	  	WebActivity.linearWeb.setVisibility(View.GONE);
	  	for (int intCount = 0; intCount < WebActivity.txtUrl.length; intCount++){
	  		//check if the site to open already contains a Person input
			System.out.println(WebActivity.urlItem + WebActivity.txtUrl[intCount]+WebActivity.txtUrl.length);
	  		if (WebActivity.txtUrl[intCount] != null && WebActivity.txtUrl[intCount].contains(WebActivity.urlItem)) {
                setImage(intCount);
		  		// A '#' within the first five characters is read as a done mark, so the button
		  		// stays hidden and the search stops. Otherwise the button is shown and later
		  		// entries are still checked.
		  		if (WebActivity.txtUrl[intCount].substring(0, 5).contains("#")) {
			        WebActivity.linearWeb.setVisibility(View.GONE);
			        break;
		  		} else {
				  	WebActivity.linearWeb.setVisibility(View.VISIBLE);
		  		}
	  		}
	  	}  
  } else {
	  WebActivity.linearWeb.setVisibility(View.GONE);  
  }
  if (url.contains("?")){
	  // The query is cut off before the PDF test, so "file.pdf?x=1" still counts.
	  url = url.substring(0, url.indexOf("?"));
  }    
	  if(url.endsWith("pdf")){
	  	try {      
	  		Uri path = Uri.parse(url);
	  		Intent intent = new Intent(Intent.ACTION_VIEW, path);
	  		// Returning true keeps the WebView from loading the link itself.
	  		activity.startActivity(intent);
	  		return true;
	  	}
	  	catch (Exception e) { 
	          // When no app handles the intent, returning false lets the WebView try the URL.
	          Toast.makeText(view.getContext(), "No PDF Viewer Installed", Toast.LENGTH_LONG).show(); 
	          return false;
	  	} 
	  	}else{
	     return false;   
	  	}      
  }
  	
	public void onPageFinished(WebView view, String url)
	{
		//Clear residual data so that the website can be reloaded with the user exercises parameter
		if (WebActivity.clearHistory){
			// The flag is reset first, so the history is dropped only once, after the reloaded
			// page finishes.
			WebActivity.clearHistory = false;
			view.clearHistory();
		}
		super.onPageFinished(view, url);
	}
			
	/**
	 * Sets and animates the image matching the URL of the page.
	 * 
	 */	 
	private void setImage(int index){   	
		Random rnd = new Random();
	    int rnd2 = rnd.nextInt(3) + 1;
		String strImageName;
		// index is the entry's position in WebActivity.txtUrl. The German list has 23 names and
		// the English list 24, so any higher position throws.
		if (WebActivity.centaurLocale.equals("de")){
			strImageName = imageName_d[index];	
		} else {
			strImageName = imageName_e[index];	
		}
	    int resID = activity.getResources().getIdentifier(strImageName+rnd2 , "drawable", activity.getPackageName());
	    WebActivity.imageView.setImageResource(resID);
	    	Animation aniFadeIn = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fade_in);
	    	Animation aniFadeOut = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fade_out);
			aniFadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					WebActivity.imageView.clearAnimation();
			    	WebActivity.imageView.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});			
				AnimationSet set = new AnimationSet(false);
				set.addAnimation(aniFadeIn);
				set.addAnimation(aniFadeOut);
			WebActivity.imageView.startAnimation(set);  	    
  }
	
 }
