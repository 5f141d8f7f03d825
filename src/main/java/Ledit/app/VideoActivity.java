/*
 * Shows a single saved post full-screen: a video that starts playing at once, with the author's
 * name, photo, time, text and a badge image, all read from the "textv" preferences file. onCreate
 * binds views and listeners through initialize, then checks storage permissions. initializeLogic
 * fills and styles the views and starts playback. It runs straight away when both permissions are
 * already held, or otherwise from onRequestPermissionsResult once the user answers. Other
 * preference files only tune the display: "sizetext" sets the post text size, "dataen" switches
 * the title to English and "fonttext" picks the header font. The activity closes when the back
 * arrow is tapped, when Back is pressed or when the video ends.
 */
package Ledit.app;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

public class VideoActivity extends AppCompatActivity {
	
	
	private LinearLayout linear;
	private LinearLayout linear54;
	private LinearLayout linear58;
	private LinearLayout linear3;
	private TextView textview1;
	private ImageView imageview1;
	private LinearLayout linear2;
	private TextView textview6;
	private TextView textview10;
	private TextView textview11;
	private ScrollView vscroll1;
	private LinearLayout linear56;
	private LinearLayout linear68;
	private VideoView videoview2;
	private LinearLayout linear63;
	private LinearLayout linear14;
	private ImageView imageview7;
	private ImageView copy_icon;
	private ImageView imageview8;
	private LinearLayout linear64;
	private ScrollView vscroll2;
	private CircleImageView circleimageview3;
	private TextView textview2;
	private ImageView imageview9;
	private LinearLayout linear57;
	private TextView textview3;
	
	/**
	 * Holds the post to show under the keys namev, taimv, textv, idv, profv, videov and tikv; a
	 * missing key reads as an empty string everywhere it is used below.
	 */
	private SharedPreferences textv;
	private SharedPreferences videov;
	private SharedPreferences dataen;
	private SharedPreferences sizetext;
	private SharedPreferences name2;
	private SharedPreferences prof2;
	private SharedPreferences sh2;
	private SharedPreferences searchpos;
	private SharedPreferences fonttext;
	
	private Intent goo = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.video);
		// initialize must run before initializeLogic, because initializeLogic uses the view and
		// preference fields that initialize assigns.
		initialize(_savedInstanceState);
		// درخواست مجوز
if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
    
    // Request code 1000 must match the check in onRequestPermissionsResult; until that answer
    // arrives, the views stay empty and no video plays.
    ActivityCompat.requestPermissions(this,
        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
        1000);
} else {
    initializeLogic();
}
		
		
	}
	
	@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // initializeLogic runs here whatever the grant results hold, so the post is shown even when
    // the user denies storage access.
    if (requestCode == 1000) { // همان requestCode درخواست مجوز در onCreate
        initializeLogic();
    }
}
	
	private void initialize(Bundle _savedInstanceState) {
		linear = findViewById(R.id.linear);
		linear54 = findViewById(R.id.linear54);
		linear58 = findViewById(R.id.linear58);
		linear3 = findViewById(R.id.linear3);
		textview1 = findViewById(R.id.textview1);
		imageview1 = findViewById(R.id.imageview1);
		linear2 = findViewById(R.id.linear2);
		textview6 = findViewById(R.id.textview6);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		vscroll1 = findViewById(R.id.vscroll1);
		linear56 = findViewById(R.id.linear56);
		linear68 = findViewById(R.id.linear68);
		videoview2 = findViewById(R.id.videoview2);
		// The controller supplies the play, pause and seek bar for the video; it is attached
		// before any URI is set.
		android.widget.MediaController mediaController = new android.widget.MediaController(this);
		videoview2.setMediaController(mediaController);
		linear63 = findViewById(R.id.linear63);
		linear14 = findViewById(R.id.linear14);
		imageview7 = findViewById(R.id.imageview7);
		copy_icon = findViewById(R.id.copy_icon);
		imageview8 = findViewById(R.id.imageview8);
		linear64 = findViewById(R.id.linear64);
		vscroll2 = findViewById(R.id.vscroll2);
		circleimageview3 = findViewById(R.id.circleimageview3);
		textview2 = findViewById(R.id.textview2);
		imageview9 = findViewById(R.id.imageview9);
		linear57 = findViewById(R.id.linear57);
		textview3 = findViewById(R.id.textview3);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		videov = getSharedPreferences("videov", Activity.MODE_PRIVATE);
		dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		name2 = getSharedPreferences("name2", Activity.MODE_PRIVATE);
		prof2 = getSharedPreferences("prof2", Activity.MODE_PRIVATE);
		sh2 = getSharedPreferences("sh2", Activity.MODE_PRIVATE);
		searchpos = getSharedPreferences("searchpos", Activity.MODE_PRIVATE);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Finishing on completion means this screen lives only as long as one playback of the
		// video.
		videoview2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// پایان پخش ویدیو
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// The light status bar flag draws dark status icons. The two flag changes after it let the
		// window paint its own system bar backgrounds, which the navigation bar colour set next
		// relies on.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        
        getWindow().setNavigationBarColor(Color.parseColor("#000000".replace("0xFF","#")));
		GradientDrawable gd = new GradientDrawable();
        // Density is truncated to an int. On a 2.75 density screen D is 2, so the corner radius is
        // 426 px and the stroke is 4 px. On a 0.75 density screen D is 0, which drops radius,
        // stroke and elevation to zero.
        final int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;
        int[] vial = new int[]{0xFF8E24AA, 0xFF8E24AA, 0xFFD32F2F, 0xFFF57C00};
        gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, vial);
        gd.setCornerRadius(213 * D);
        gd.setStroke(2 * D, 0xFF000000);
        linear2.setElevation(5 * D);
        // A single empty state set matches every state, so the ripple is always light grey over
        // the purple, red and orange diagonal gradient.
        int[][] stateSet = {new int[]{}};
        int[] colors = {0xFFE0E0E0};
        ColorStateList stateList = new ColorStateList(stateSet, colors);
        RippleDrawable rd = new RippleDrawable(stateList, gd, null);
        linear2.setBackground(rd);
        linear2.setClickable(true);
        textview2.setText(textv.getString("namev", ""));
        textview6.setText(textv.getString("taimv", ""));
        textview3.setText(textv.getString("textv", ""));
        textview11.setText(textv.getString("idv", ""));
        // Glide loads the profile photo from the stored URI string; when that string is empty, the
        // default drawable is set further down instead.
        Glide.with(getApplicationContext()).load(Uri.parse(textv.getString("profv", ""))).into(circleimageview3);
        
        // The stored videov string is the only video source, and playback starts as soon as it is
        // set.
        videoview2.setVideoURI(Uri.parse(textv.getString("videov", "")));
        videoview2.start();
		copy_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				// Copies the post text as currently displayed into the clipboard as plain text
				// under the label "clipboard".
				ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE); ClipData clip = ClipData.newPlainText("clipboard", textview3.getText().toString()); clipboard.setPrimaryClip(clip);
			}
		});
		vscroll1.setHorizontalScrollBarEnabled(false);
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		if (textv.getString("profv", "").equals("")) {
			circleimageview3.setImageResource(R.drawable.mmmm_2);
		}
		// The size is stored as a string, parsed as a double and then truncated, so "18.5" gives
		// 18 sp; a non-numeric value would throw NumberFormatException here.
		if (!sizetext.getString("size", "").equals("")) {
			textview3.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
		}
		if (dataen.getString("dataen", "").equals("en")) {
			textview1.setText("Post");
		}
		// textview11 was filled with the id above but is hidden, as is textview10.
		textview11.setVisibility(View.GONE);
		textview10.setVisibility(View.GONE);
		textview3.setClickable(true);
		// Linkify.ALL turns web addresses, email addresses and phone numbers in the post text into
		// links; the link colour and clickability are set right after.
		Linkify.addLinks(textview3, Linkify.ALL);
		textview3.setLinkTextColor(Color.parseColor("#2962ff"));
		textview3.setLinksClickable(true);
		// Only the exact value "yes" shows the badge image; any other or missing value hides it.
		if (textv.getString("tikv", "").equals("yes")) {
			imageview9.setVisibility(View.VISIBLE);
		}
		else {
			imageview9.setVisibility(View.GONE);
		}
		// "nahid" and "sahel" select their own asset fonts, while "1", an empty value or any other
		// value falls back to azir. Each branch applies the same bold font to the five header text
		// views.
		if (fonttext.getString("fonttext", "").equals("1")) {
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		}
		else {
			if (fonttext.getString("fonttext", "").equals("nahid")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			}
			else {
				if (fonttext.getString("fonttext", "").equals("sahel")) {
					textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
					textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
					textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
					textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
					textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
				}
				else {
					textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
				}
			}
		}
		// The post body always uses bold azir, whatever the fonttext choice.
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		textview3.setElevation(8);
		copy_icon.setElevation(10);
		imageview8.setElevation(10);
		imageview7.setElevation(10);
		textview2.setElevation(10);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**
	 * Gives any view a diagonal background running from a mostly opaque white to a faint light
	 * blue, with a 55 px corner and a 1 px half-white outline; these sizes are raw pixels and are
	 * not scaled by density.
	 */
	public void _Glass_vieew(final View _v) {
		int[] colors = {
			    Color.argb(220, 255, 255, 255), // سفیدِ نسبتاً کدر
			    Color.argb(60, 200, 240, 255)   // آبی روشن شفاف
			};

			android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable(
			    android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
			    colors
			);
			gradient.setCornerRadius(55);
			gradient.setStroke(1, Color.argb(150, 255, 255, 255));

			_v.setBackground(gradient);
			_v.setElevation(4);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getLocationInWindow measures from the window's top-left corner, not the screen's.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the current screen density, so 16 on a density 3 screen
		// gives 48.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
