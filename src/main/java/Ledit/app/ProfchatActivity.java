/*
 * Shows a contact's profile read from the "dataop" preferences: the id under "idk", the display
 * name under "namk" and an avatar URI under "profk". initialize binds the views and attaches click
 * handlers, and initializeLogic then styles the rows, fills in the texts and chooses between the
 * avatar image and a coloured initial. To open the avatar viewer or the QR screen, a handler first
 * writes values into the "tasvir" or "qrcode" preferences and then starts the next activity, so
 * each write happens before startActivity.
 */
package Ledit.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class ProfchatActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear2;
	private LinearLayout linear3;
	private TextView textview3;
	private LinearLayout menuFirst;
	private LinearLayout linear25;
	private LinearLayout linear20;
	private LinearLayout menuSecond;
	private LinearLayout cardLayout;
	private LinearLayout linear7;
	private LinearLayout linear4;
	private LinearLayout linear21;
	private LinearLayout linear22;
	private LinearLayout linear8;
	private LinearLayout linear23;
	private ImageView imageview1;
	private ImageView imageview2;
	private LinearLayout linear5;
	private CircleImageView circleimageview1;
	private LinearLayout avatarBackground;
	private LinearLayout linear6;
	private TextView textview2;
	private TextView name;
	private TextView textview16;
	private LinearLayout itemFirst;
	private LinearLayout itemThird;
	private LinearLayout itemSecond;
	private ImageView imageview5;
	private TextView textview13;
	private ImageView imageview7;
	private TextView textview15;
	private ImageView imageview6;
	private TextView textview14;
	private ImageView imageview4;
	private LinearLayout linear15;
	private TextView username;
	private TextView textview9;
	private Switch switch2;
	private LinearLayout none2;
	private LinearLayout linear18;
	private TextView textview10;
	private TextView textview11;
	private TextView textview12;
	
	/**
	 * The profile being shown; this screen only reads it.
	 */
	private SharedPreferences dataop;
	/**
	 * Its "sh" key holds an id that is compared with "idk" to choose the title text.
	 */
	private SharedPreferences savedNameStore;
	/**
	 * Receives the avatar URI under "tasvir" just before ImgpActivity is started.
	 */
	private SharedPreferences tasvir;
	/**
	 * Receives the QR request URL under "qr" and the avatar URI under "qrp", which QrcodeActivity
	 * reads back from the same file.
	 */
	private SharedPreferences qrcode;
	private SharedPreferences switchPrefs;
	private SoundPool seda;
	
	private TimerTask blinkTask;
	private MediaPlayer mediaPlayer;
	private String status = "";
	/**
	 * Shared by both navigation handlers; setClass replaces the target each time, so only the
	 * class set right before startActivity counts.
	 */
	private Intent clickIntent = new Intent();
	private Intent otherIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Must come before initialize, because findViewById searches the inflated layout and
		// returns null before setContentView.
		setContentView(R.layout.profchat);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		textview3 = findViewById(R.id.textview3);
		menuFirst = findViewById(R.id.m1);
		linear25 = findViewById(R.id.linear25);
		linear20 = findViewById(R.id.linear20);
		menuSecond = findViewById(R.id.m2);
		cardLayout = findViewById(R.id.ca);
		linear7 = findViewById(R.id.linear7);
		linear4 = findViewById(R.id.linear4);
		linear21 = findViewById(R.id.linear21);
		linear22 = findViewById(R.id.linear22);
		linear8 = findViewById(R.id.linear8);
		linear23 = findViewById(R.id.linear23);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		linear5 = findViewById(R.id.linear5);
		circleimageview1 = findViewById(R.id.circleimageview1);
		avatarBackground = findViewById(R.id.vg);
		linear6 = findViewById(R.id.linear6);
		textview2 = findViewById(R.id.textview2);
		name = findViewById(R.id.name);
		textview16 = findViewById(R.id.textview16);
		itemFirst = findViewById(R.id.li1);
		itemThird = findViewById(R.id.li3);
		itemSecond = findViewById(R.id.li2);
		imageview5 = findViewById(R.id.imageview5);
		textview13 = findViewById(R.id.textview13);
		imageview7 = findViewById(R.id.imageview7);
		textview15 = findViewById(R.id.textview15);
		imageview6 = findViewById(R.id.imageview6);
		textview14 = findViewById(R.id.textview14);
		imageview4 = findViewById(R.id.imageview4);
		linear15 = findViewById(R.id.linear15);
		username = findViewById(R.id.username);
		textview9 = findViewById(R.id.textview9);
		switch2 = findViewById(R.id.switch2);
		none2 = findViewById(R.id.none2);
		linear18 = findViewById(R.id.linear18);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		textview12 = findViewById(R.id.textview12);
		// Preference files are looked up by name, so "sh" and "qrcode" here are the same stores
		// that QrcodeActivity opens.
		dataop = getSharedPreferences("dataop", Activity.MODE_PRIVATE);
		savedNameStore = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		tasvir = getSharedPreferences("tasvir", Activity.MODE_PRIVATE);
		qrcode = getSharedPreferences("qrcode", Activity.MODE_PRIVATE);
		switchPrefs = getSharedPreferences("son", Activity.MODE_PRIVATE);
		
		menuFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", username.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "کپی شد");
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		circleimageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes synchronously, so the copied URI is stored before ImgpActivity is
				// started; an empty "profk" stores an empty string.
				tasvir.edit().putString("tasvir", dataop.getString("profk", "")).commit();
				clickIntent.setClass(getApplicationContext(), ImgpActivity.class);
				startActivity(clickIntent);
			}
		});
		
		itemFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Appends the fixed message text, the id from "idk" and the png, margin 20 and
				// black-on-white options after "data=" in a QR server request, so the encoded
				// payload is the message followed by the id.
				qrcode.edit().putString("qr", "https://api.qrserver.com/v1/create-qr-code/?size=600x600&data=".concat("این آیدی من در برنامه است اسکن کنید و من را پیدا کنید !".concat(dataop.getString("idk", "").concat("&format=png&margin=20&color=000000&bgcolor=FFFFFF")))).commit();
				// An empty value here makes QrcodeActivity show its bundled placeholder instead of
				// a loaded avatar.
				qrcode.edit().putString("qrp", dataop.getString("profk", "")).commit();
				clickIntent.setClass(getApplicationContext(), QrcodeActivity.class);
				startActivity(clickIntent);
			}
		});
	}
	
	private void initializeLogic() {
		try {
		
		    // Runs "su -c id" and reads only the first whitespace-separated token of its output;
		    // if that token contains "uid=0" the process ends with System.exit(0). When su cannot
		    // be run, exec throws and the empty catch lets startup go on.
		    Process suratguruhkk = Runtime.getRuntime().exec(new String[]{ "su", "-c", "id" });
		    InputStream khamiss = suratguruhkk.getInputStream();
		    Scanner scane = new Scanner(khamiss);
		
		    if(scane.hasNext()){
		        String name = scane.next ();
		        if (name.contains ("uid=0")){
		            System.exit (0);
		        }
		    }
		}catch(Exception sursali){}
		// Sets dark status bar icons for a light background; this call replaces any other system
		// UI flags on the decor view.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		username.setText(dataop.getString("idk", ""));
		GradientDrawable gd = new GradientDrawable();
		// Density is truncated to an int, so on a 2.75 screen every multiplier becomes 2 and the
		// radius of 41 gives 82 px.
		int _color = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		final int _color2 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd.setColor(0xFF757575);
		gd.setCornerRadius(41 * _color2);
		itemSecond.setElevation(2 * _color);
		// One empty state set matches every view state, so 0xFFE0E0E0 is the ripple colour
		// whatever state the row is in.
		int[][] _myLaunchStates = {
		new int[]{
		}};
		int[] _myLaunchColor = {
		0xFFE0E0E0};
		ColorStateList _myLaunchList = new ColorStateList(_myLaunchStates, _myLaunchColor);
		// With no mask layer, the ripple is clipped to the rounded content drawable gd.
		itemSecond.setBackground(new RippleDrawable(_myLaunchList, gd, null));
		itemSecond.setClickable(true);
		// Shows a fixed label when the profile id equals the id under "sh"; two empty strings also
		// match, so a missing id with nothing under "sh" shows the label too.
		if (dataop.getString("idk", "").equals(savedNameStore.getString("sh", ""))) {
			name.setText("پیام ذخیره شده");
		}
		else {
			name.setText(dataop.getString("namk", ""));
		}
		// Styles itemSecond again, replacing the background and elevation set just above, so the
		// row ends up white with 30-unit corners, one unit of elevation and an 0xFFF1F1F3 ripple.
		GradientDrawable gd2 = new GradientDrawable();
		int _color3 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		final int _color4 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd2.setColor(0xFFFFFFFF);
		gd2.setCornerRadius(30 * _color4);
		itemSecond.setElevation(1 * _color3);
		int[][] _myLaunchStates2 = {
		new int[]{
		}};
		int[] _myLaunchColor2 = {
		0xFFF1F1F3};
		ColorStateList _myLaunchList2 = new ColorStateList(_myLaunchStates2, _myLaunchColor2);
		itemSecond.setBackground(new RippleDrawable(_myLaunchList2, gd2, null));
		itemSecond.setClickable(true);
		// itemFirst, itemThird, menuFirst and menuSecond get the same white rounded card; the
		// items use an 0xFFF1F1F3 ripple and the menus use 0xFFF5F5F5.
		GradientDrawable gd3 = new GradientDrawable();
		int _color5 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		final int _color6 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd3.setColor(0xFFFFFFFF);
		gd3.setCornerRadius(30 * _color6);
		itemFirst.setElevation(1 * _color5);
		int[][] _myLaunchStates3 = {
		new int[]{
		}};
		int[] _myLaunchColor3 = {
		0xFFF1F1F3};
		ColorStateList _myLaunchList3 = new ColorStateList(_myLaunchStates3, _myLaunchColor3);
		itemFirst.setBackground(new RippleDrawable(_myLaunchList3, gd3, null));
		itemFirst.setClickable(true);
		GradientDrawable gd4 = new GradientDrawable();
		int _color7 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		final int _color8 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd4.setColor(0xFFFFFFFF);
		gd4.setCornerRadius(30 * _color8);
		itemThird.setElevation(1 * _color7);
		int[][] _myLaunchStates4 = {
		new int[]{
		}};
		int[] _myLaunchColor4 = {
		0xFFF1F1F3};
		ColorStateList _myLaunchList4 = new ColorStateList(_myLaunchStates4, _myLaunchColor4);
		itemThird.setBackground(new RippleDrawable(_myLaunchList4, gd4, null));
		itemThird.setClickable(true);
		GradientDrawable gd5 = new GradientDrawable();
		int _color9 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		final int _color10 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd5.setColor(0xFFFFFFFF);
		gd5.setCornerRadius(30 * _color10);
		menuFirst.setElevation(1 * _color9);
		int[][] _myLaunchStates5 = {
		new int[]{
		}};
		int[] _myLaunchColor5 = {
		0xFFF5F5F5};
		ColorStateList _myLaunchList5 = new ColorStateList(_myLaunchStates5, _myLaunchColor5);
		menuFirst.setBackground(new RippleDrawable(_myLaunchList5, gd5, null));
		menuFirst.setClickable(true);
		GradientDrawable gd6 = new GradientDrawable();
		int _color11 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		final int _color12 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd6.setColor(0xFFFFFFFF);
		gd6.setCornerRadius(30 * _color12);
		menuSecond.setElevation(1 * _color11);
		int[][] _myLaunchStates6 = {
		new int[]{
		}};
		int[] _myLaunchColor6 = {
		0xFFF5F5F5};
		ColorStateList _myLaunchList6 = new ColorStateList(_myLaunchStates6, _myLaunchColor6);
		menuSecond.setBackground(new RippleDrawable(_myLaunchList6, gd6, null));
		menuSecond.setClickable(true);
		GradientDrawable gd7 = new GradientDrawable();
		final float _cornerDensity = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		gd7.setColor(0xFFFFFFFF);
		// Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
		// the top two corners are rounded and the bottom ones stay square.
		gd7.setCornerRadii(new float[]{(30 * _cornerDensity),(30 * _cornerDensity),(30 * _cornerDensity),(30 * _cornerDensity),(0),(0),(0),(0)});
		int[][] _myLaunchStates7 = {
		new int[]{
		}};
		int[] _myLaunchColor7 = {
		0xFFF1F1F3};
		ColorStateList _myLaunchList7 = new ColorStateList(_myLaunchStates7, _myLaunchColor7);
		cardLayout.setBackground(new RippleDrawable(_myLaunchList7, gd7, null));
		cardLayout.setClickable(true);
		GradientDrawable d = new GradientDrawable();
		int _color14 = (int)(getApplicationContext().getResources().getDisplayMetrics().density);
		// GradientDrawable clamps the radius of 237 units to half the shorter side when it draws,
		// so a square view shows a full teal circle behind the initial.
		d.setColor(0xFF009688);
		d.setCornerRadius(237 * _color14);
		avatarBackground.setBackground(d);
		// Gives imageview2, imageview1 and imageview4 a grey ripple in place of their layout
		// backgrounds.
		_UserInterface();
		// With no avatar URI, the circle shows the first character of "namk"; Math.min keeps
		// substring in range, so "abc" gives "a" and an empty name gives "". Otherwise Glide loads
		// the URI into the round image view and the letter circle is hidden.
		if (dataop.getString("profk", "").equals("")) {
			avatarBackground.setVisibility(View.VISIBLE);
			circleimageview1.setVisibility(View.GONE);
			textview16.setText(dataop.getString("namk", "").substring(0, Math.min(1, dataop.getString("namk", "").length())));
		}
		else {
			avatarBackground.setVisibility(View.GONE);
			circleimageview1.setVisibility(View.VISIBLE);
			Glide.with(getApplicationContext()).load(Uri.parse(dataop.getString("profk", ""))).into(circleimageview1);
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	public void _UserInterface() {
		_RippleView("#757575", imageview2);
		_RippleView("#757575", imageview1);
		_RippleView("#757575", imageview4);
	}
	
	
	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
	 * "757575" with no '#'. With neither content nor mask the ripple is unbounded, and it replaces
	 * the view's previous background.
	 */
	public void _RippleView(final String _color, final View _view) {
		int[][] _myLaunchStates8 = {
		new int[]{
		}};
		int[] _myLaunchColor8 = {
		Color.parseColor(_color)};
		ColorStateList _myLaunchList8 = new ColorStateList(_myLaunchStates8, _myLaunchColor8);
		_view.setBackground(new RippleDrawable(_myLaunchList8, null, null));
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Position is measured in window coordinates, not screen coordinates.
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
		// The sparse array can hold unchecked entries too, so only positions whose value is true
		// are kept, as doubles in key order.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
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
