/*
 * Shows one post from values saved in the "datasend" preferences: its text, author name and
 * picture, title line, optional image and a flag icon. onCreate asks for read and write storage
 * access first; the screen is filled only after access is already held, or once the permission
 * reply with code 1000 arrives. initializeLogic then fills the views, picks the title font from
 * the "fonttext" preference, makes links in the text clickable and wires the copy icon to put the
 * text on the clipboard. Text size and the English title come from the "sizetext" and "dataen"
 * preferences.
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
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

public class NamapostActivity extends AppCompatActivity {
	
	private LinearLayout linear8;
	private LinearLayout linear65;
	private LinearLayout linear68;
	private LinearLayout linear3;
	private TextView textview1;
	private ImageView imageview1;
	private TextView textview6;
	private TextView textview10;
	private TextView textview11;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private LinearLayout linear66;
	private ImageView imageview;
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
	 * Holds the post under the keys "tex", "nam", "tai", "I", "pro", "im" and "lot".
	 */
	private SharedPreferences datasend;
	private SharedPreferences sizetext;
	private SharedPreferences dataen;
	private SharedPreferences cnam;
	private SharedPreferences cprof;
	private SharedPreferences cid;
	private SharedPreferences name2;
	private SharedPreferences sh2;
	private SharedPreferences em2;
	private SharedPreferences prof2;
	private SharedPreferences textv;
	private SharedPreferences fonttext;
	private Intent goo = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.namapost);
		initialize(_savedInstanceState);
		// Not DENIED is the same as GRANTED here, so both permissions must already be held to fill
		// the screen at once.
		if (ContextCompat.checkSelfPermission(NamapostActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(NamapostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			// Until the reply comes the layout shows with no post data in it.
			ActivityCompat.requestPermissions(NamapostActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			// Runs whatever the grant results are, so the screen is filled even when access is
			// refused.
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear8 = findViewById(R.id.linear8);
		linear65 = findViewById(R.id.linear65);
		linear68 = findViewById(R.id.linear68);
		linear3 = findViewById(R.id.linear3);
		textview1 = findViewById(R.id.textview1);
		imageview1 = findViewById(R.id.imageview1);
		textview6 = findViewById(R.id.textview6);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		vscroll1 = findViewById(R.id.vscroll1);
		linear2 = findViewById(R.id.linear2);
		linear66 = findViewById(R.id.linear66);
		imageview = findViewById(R.id.imageview);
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
		datasend = getSharedPreferences("datasend", Activity.MODE_PRIVATE);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
		cnam = getSharedPreferences("cnam", Activity.MODE_PRIVATE);
		cprof = getSharedPreferences("cprof", Activity.MODE_PRIVATE);
		cid = getSharedPreferences("cid", Activity.MODE_PRIVATE);
		name2 = getSharedPreferences("name2", Activity.MODE_PRIVATE);
		sh2 = getSharedPreferences("sh2", Activity.MODE_PRIVATE);
		em2 = getSharedPreferences("em2", Activity.MODE_PRIVATE);
		prof2 = getSharedPreferences("prof2", Activity.MODE_PRIVATE);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// The string holds no "0xFF", so the replace leaves "#000000" and the navigation bar is
		// black.
		window.setNavigationBarColor(Color.parseColor("#000000".replace("0xFF", "#")));
		textview3.setText(datasend.getString("tex", ""));
		textview2.setText(datasend.getString("nam", ""));
		textview6.setText(datasend.getString("tai", ""));
		textview11.setText(datasend.getString("I", ""));
		// An empty "pro" is handled below by showing mmmm_2, which a failed load also leaves.
		Glide.with(getApplicationContext()).load(Uri.parse(datasend.getString("pro", ""))).error(R.drawable.mmmm_2).into(circleimageview3);
		copy_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview3.getText().toString()));
			}
		});
		// Density is cut to a whole number: 2.75 gives 2, so the corner radius below is 426 px;
		// any density under 1 gives 0, which makes the radius, stroke and elevation zero.
		int px = (int) (getApplicationContext().getResources().getDisplayMetrics().density);
		// The first colour appears twice, so purple covers the first third of the diagonal before
		// it shifts through red to orange.
		int[] colors1 = {0xFF8E24AA, 0xFF8E24AA, 0xFFD32F2F, 0xFFF57C00};
		
		GradientDrawable design = new GradientDrawable( GradientDrawable.Orientation.TL_BR,  colors1);
		design.setCornerRadius(213 * px);
		design.setStroke(2 * px, Color.BLACK);
		linear2.setElevation(5 * px);
		
		// One empty state set matches every state, so the ripple is always the same light grey.
		ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}},new int[]{0xFFE0E0E0});
		RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, design, null) ;
		linear2.setBackground(rippleDrawable);
		// Without clickable the layout never gets a pressed state, and the ripple would not show
		// on touch.
		linear2.setClickable(true);
		if (datasend.getString("pro", "").equals("")) {
			circleimageview3.setImageResource(R.drawable.mmmm_2);
		}
		// The size is read as a double and then cut to a whole number of sp: "16.7" gives 16. A
		// value that is not a number throws here.
		if (!sizetext.getString("size", "").equals("")) {
			textview3.setTextSize((int)(Double.parseDouble(sizetext.getString("size", ""))));
		}
		// textview11 is hidden although it was filled above, and textview10 is never filled.
		textview11.setVisibility(View.GONE);
		textview10.setVisibility(View.GONE);
		// An empty "im" hides the image view; any other value is loaded with Glide and shown.
		if (datasend.getString("im", "").equals("")) {
			imageview.setVisibility(View.GONE);
		}
		else {
			Glide.with(getApplicationContext()).load(Uri.parse(datasend.getString("im", ""))).into(imageview);
			imageview.setVisibility(View.VISIBLE);
		}
		// Only the exact value "en" replaces the title; anything else keeps the layout's text.
		if (dataen.getString("dataen", "").equals("en")) {
			textview1.setText("Post");
		}
		// The post text always uses azir, whatever "fonttext" holds.
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		textview3.setClickable(true);
		// Linkify.ALL marks web addresses, email addresses and phone numbers; the unary plus does
		// not change the value.
		Linkify.addLinks(textview3, + Linkify.ALL);
		textview3.setLinkTextColor(Color.parseColor("#2962ff"));
		textview3.setLinksClickable(true);
		// The icon shows only when "lot" is exactly "yes".
		if (datasend.getString("lot", "").equals("yes")) {
			imageview9.setVisibility(View.VISIBLE);
		}
		else {
			imageview9.setVisibility(View.GONE);
		}
		// "1" and any value other than "nahid" or "sahel", including an empty one, all give azir,
		// so the first and last branches match.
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
		
		// Raw pixel values, not dp; the icons and name get 10 so they sit above the text at 8.
		textview3.setElevation(8);
		copy_icon.setElevation(10);
		imageview8.setElevation(10);
		imageview7.setElevation(10);
		textview2.setElevation(10);
	}
	
	/**
	 * Gives any view a translucent diagonal gradient, a thin near-white border and a low shadow;
	 * the radius 55, stroke 1 and elevation 4 are raw pixels, not dp.
	 */
	public void _Glass_vieew(final View _view) {
		
		
		// رنگ‌هایی که شبیه به کارت شیشه‌ایه
		int[] colors = {
			Color.argb(220, 255, 255, 255), // بالا سمت چپ: تقریباً سفید شفاف
			Color.argb(60, 200, 240, 255)   // پایین سمت راست: آبی بسیار کمرنگ
		};
		
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
		gd.setCornerRadius(55); // گوشه‌های گرد
		
		// حاشیه‌ی بسیار روشن (مثل لبه‌های شیشه)
		gd.setStroke(1, Color.argb(150, 255, 255, 255));
		
		_view.setBackground(gd);
		
		// سایه‌ی نرم
		_view.setElevation(4);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 0 holds x relative to the window.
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
		// Returns a value from _min to _max inclusive: 10 and 12 give nextInt(3) plus 10, so 10 to
		// 12.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Null unless the list has a choice mode, and the array may hold positions whose value is
		// false.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Returns float pixels for a dp value: 10 dp at density 3 gives 30.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width of the display in pixels as the app's resources report it.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
