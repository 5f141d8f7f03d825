/*
 * Shows the QR image and avatar that the profile screen left in the "qrcode" preferences ("qr"
 * holds the image URL and "qrp" the avatar URI), with a button that switches the QR area between
 * light and dark. initializeLogic loads both images through Glide, sets the title from the
 * language flag in "dataen", styles qrToggle and sets qrState to "off". After that, each tap on
 * imageview4 flips qrState between "off" and "on" and restyles qrToggle and linear27 to match.
 */
package Ledit.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

public class QrcodeActivity extends AppCompatActivity {
	
	
	private LinearLayout linear26;
	private LinearLayout linear27;
	private ImageView imageview4;
	private LinearLayout linear4;
	private TextView textview17;
	private ImageView imageview1;
	private LinearLayout qrToggle;
	private CircleImageView circleimageview1;
	private ImageView imageview2;
	private String url = "";
	private ImageView imageview3;
	private SharedPreferences savedNameStore;
	private SharedPreferences dataen;
	private SharedPreferences qrcode;
	/**
	 * Empty until initializeLogic sets it to "off"; the click handler acts only on "on" or "off",
	 * so any other value makes a tap do nothing.
	 */
	private String qrState = "";
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.qrcode);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear26 = findViewById(R.id.linear26);
		linear27 = findViewById(R.id.linear27);
		imageview4 = findViewById(R.id.imageview4);
		linear4 = findViewById(R.id.linear4);
		textview17 = findViewById(R.id.textview17);
		imageview1 = findViewById(R.id.imageview1);
		qrToggle = findViewById(R.id.ko);
		circleimageview1 = findViewById(R.id.circleimageview1);
		imageview2 = findViewById(R.id.imageview2);
		imageview3 = findViewById(R.id.imageview3);
		savedNameStore = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
		// The same file the profile screen writes "qr" and "qrp" into just before starting this
		// activity.
		qrcode = getSharedPreferences("qrcode", Activity.MODE_PRIVATE);
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// From "on", qrToggle becomes a dark 0xFF212121 rounded shape, linear27 turns
				// white, and the state goes back to "off".
				if (qrState.equals("on")) {
					GradientDrawable gd = new GradientDrawable();
					// Density is truncated to an int, so a 2.75 screen gives a 60 px radius for 30
					// units.
					int _color = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
					final int _color2 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
					gd.setColor(0xFF212121);
					gd.setCornerRadius(30 * _color2);
					qrToggle.setElevation(1 * _color);
					int[][] _myLaunchStates = {
					new int[]{
					}};
					int[] _myLaunchColor = {
					0xFFE0E0E0};
					ColorStateList _myLaunchList = new ColorStateList(_myLaunchStates, _myLaunchColor);
					qrToggle.setBackground(new RippleDrawable(_myLaunchList, gd, null));
					qrToggle.setClickable(true);
					linear27.setBackgroundColor(0xFFFFFFFF);
					qrState = "off";
				}
				else {
					// From "off", linear27 turns black and qrToggle becomes a white rounded shape;
					// the explicit check means any other state leaves the views alone.
					if (qrState.equals("off")) {
						linear27.setBackgroundColor(0xFF000000);
						GradientDrawable gd2 = new GradientDrawable();
						int _color3 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
						final int _color4 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
						gd2.setColor(0xFFFFFFFF);
						gd2.setCornerRadius(30 * _color4);
						qrToggle.setElevation(1 * _color3);
						int[][] _myLaunchStates2 = {
						new int[]{
						}};
						int[] _myLaunchColor2 = {
						0xFFE0E0E0};
						ColorStateList _myLaunchList2 = new ColorStateList(_myLaunchStates2, _myLaunchColor2);
						qrToggle.setBackground(new RippleDrawable(_myLaunchList2, gd2, null));
						qrToggle.setClickable(true);
						qrState = "on";
					}
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		Window w = getWindow();
		// Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
		// window paint the bar colours itself, which setNavigationBarColor needs before it takes
		// effect.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// The replace target never occurs in "#FFFFFF", so the string passes through unchanged and
		// the navigation bar is white.
		w.setNavigationBarColor(Color.parseColor("#FFFFFF".replace("0xFFFFFFFF", "#")));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// An empty "qrp" shows the bundled placeholder avatar; the QR image "qr" loads either way.
		if (qrcode.getString("qrp", "").equals("")) {
			// Uses the bundled drawable in place of an avatar; the QR image on the next line still
			// loads from "qr".
			circleimageview1.setImageResource(R.drawable.mmmm_2);
			Glide.with(getApplicationContext()).load(Uri.parse(qrcode.getString("qr", ""))).into(imageview2);
			// Only the exact value "en" switches the title to English; any other value keeps the
			// text from the layout.
			if (dataen.getString("dataen", "").equals("en")) {
				textview17.setText("Qr code");
			}
			// Both branches give qrToggle the same white card and start in "off", so the first tap
			// turns linear27 black.
			GradientDrawable gd3 = new GradientDrawable();
			int _color5 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
			final int _color6 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
			gd3.setColor(0xFFFFFFFF);
			gd3.setCornerRadius(30 * _color6);
			qrToggle.setElevation(1 * _color5);
			int[][] _myLaunchStates3 = {
			new int[]{
			}};
			int[] _myLaunchColor3 = {
			0xFFE0E0E0};
			ColorStateList _myLaunchList3 = new ColorStateList(_myLaunchStates3, _myLaunchColor3);
			qrToggle.setBackground(new RippleDrawable(_myLaunchList3, gd3, null));
			qrToggle.setClickable(true);
			qrState = "off";
		}
		else {
			Glide.with(getApplicationContext()).load(Uri.parse(qrcode.getString("qr", ""))).into(imageview2);
			// Both images load through Glide into their views; here the avatar comes from the
			// stored URI rather than the placeholder.
			Glide.with(getApplicationContext()).load(Uri.parse(qrcode.getString("qrp", ""))).into(circleimageview1);
			if (dataen.getString("dataen", "").equals("en")) {
				textview17.setText("Qr code");
			}
			GradientDrawable gd4 = new GradientDrawable();
			int _color7 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
			final int _color8 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
			gd4.setColor(0xFFFFFFFF);
			gd4.setCornerRadius(30 * _color8);
			qrToggle.setElevation(1 * _color7);
			int[][] _myLaunchStates4 = {
			new int[]{
			}};
			int[] _myLaunchColor4 = {
			0xFFE0E0E0};
			ColorStateList _myLaunchList4 = new ColorStateList(_myLaunchStates4, _myLaunchColor4);
			qrToggle.setBackground(new RippleDrawable(_myLaunchList4, gd4, null));
			qrToggle.setClickable(true);
			qrState = "off";
		}
	}
	
	
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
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
		// Both ends are included, so getRandom(0, 9) calls nextInt(10) and can return 0 through 9.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Skips entries whose value is false and returns the remaining positions as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Uses the display metrics, so 16 at density 3.0 gives 48.0 px.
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
