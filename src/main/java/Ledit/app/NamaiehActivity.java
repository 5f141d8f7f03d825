/*
 * Shows the stored profile (name, id, email and picture) and lets the user send one link to the
 * server. The switch opens the link panel only while the "thabt" preference lacks its flag; once
 * the flag is set, turning the switch on shows a styled toast instead. Sending posts the link with
 * the stored id through RequestNetwork, then hides the panel and turns the switch off. The
 * response listener parses the reply into Map and writes the flag, which changes what the switch
 * does from then on. Taps on the picture, its caption or the name row open other screens and close
 * this one.
 */
package Ledit.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class NamaiehActivity extends AppCompatActivity {
	
	/**
	 * Holds one request's parameters; a fresh map is built on each send, so the one already added
	 * to Map is never changed afterwards.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	
	/**
	 * Gets each sent parameter map appended, and is replaced wholesale by the parsed server reply
	 * when that reply parses.
	 */
	private ArrayList<HashMap<String, Object>> Map = new ArrayList<>();
	
	private LinearLayout linear2;
	private LinearLayout linear7;
	private LinearLayout linear58;
	private LinearLayout linear3;
	private TextView textview1;
	private ImageView imageview1;
	private CircleImageView circleimageview1;
	private TextView textview4;
	private LinearLayout li;
	private LinearLayout linear57;
	private LinearLayout linear52;
	private LinearLayout linear4;
	private LinearLayout linear11;
	private LinearLayout linear13;
	private LinearLayout linear9;
	private LinearLayout linear51;
	private LinearLayout linear59;
	private TextView textview52;
	private TextView textview53;
	private TextView textview7;
	private TextView textview2;
	private TextView textview9;
	private TextView textview10;
	private Switch switch1;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private TextView textview49;
	private TextView textview48;
	private TextView textview54;
	private EditText edittext1;
	
	/**
	 * Each preferences file here is read under a single key: "name", "Prof", "sh", "em" and
	 * "thabt".
	 */
	private SharedPreferences name;
	private SharedPreferences prof;
	private SharedPreferences sh;
	private SharedPreferences em;
	private RequestNetwork net;
	private SharedPreferences thabt;
	/**
	 * One Intent is shared by every navigation; each click sets its target class before starting
	 * it.
	 */
	private Intent go = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.namaieh);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		linear7 = findViewById(R.id.linear7);
		linear58 = findViewById(R.id.linear58);
		linear3 = findViewById(R.id.linear3);
		textview1 = findViewById(R.id.textview1);
		imageview1 = findViewById(R.id.imageview1);
		circleimageview1 = findViewById(R.id.circleimageview1);
		textview4 = findViewById(R.id.textview4);
		li = findViewById(R.id.li);
		linear57 = findViewById(R.id.linear57);
		linear52 = findViewById(R.id.linear52);
		linear4 = findViewById(R.id.linear4);
		linear11 = findViewById(R.id.linear11);
		linear13 = findViewById(R.id.linear13);
		linear9 = findViewById(R.id.linear9);
		linear51 = findViewById(R.id.linear51);
		linear59 = findViewById(R.id.linear59);
		textview52 = findViewById(R.id.textview52);
		textview53 = findViewById(R.id.textview53);
		textview7 = findViewById(R.id.textview7);
		textview2 = findViewById(R.id.textview2);
		textview9 = findViewById(R.id.textview9);
		textview10 = findViewById(R.id.textview10);
		switch1 = findViewById(R.id.switch1);
		linear53 = findViewById(R.id.linear53);
		linear54 = findViewById(R.id.linear54);
		textview49 = findViewById(R.id.textview49);
		textview48 = findViewById(R.id.textview48);
		textview54 = findViewById(R.id.textview54);
		edittext1 = findViewById(R.id.edittext1);
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		em = getSharedPreferences("em", Activity.MODE_PRIVATE);
		net = new RequestNetwork(NamaiehActivity.this);
		thabt = getSharedPreferences("thabt", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Closes the screen with no result.
				finish();
			}
		});
		
		circleimageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.setClass(getApplicationContext(), ImgeActivity.class);
				startActivity(go);
				// Finishing after the start leaves ImgeActivity in place of this screen, so going
				// back from it does not return here.
				finish();
			}
		});
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.setClass(getApplicationContext(), ImgeActivity.class);
				startActivity(go);
				finish();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.setClass(getApplicationContext(), NameActivity.class);
				startActivity(go);
				finish();
			}
		});
		
		// Turning the switch off, including the setChecked(false) done after a send, always hides
		// the panel.
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					// The panel is shown only while the flag is absent; after a reply has parsed,
					// switching on just confirms with the toast.
					if (thabt.getString("thabt", "").equals("thabt")) {
						linear59.setVisibility(View.GONE);
						View view = getLayoutInflater().inflate(R.layout.tostt, null);
						((TextView)view.findViewById(R.id.textview1)).setText("ثبت شد");
						LinearLayout layout = view.findViewById(R.id.linear1);
						Toast toast = new Toast(getApplicationContext());
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(view);
						// The background is set after show() on the same view object, so it still
						// applies to the toast as displayed.
						toast.show();
						android.graphics.drawable.GradientDrawable toastBackground = new android.graphics.drawable.GradientDrawable();
						toastBackground.setColor(Color.parseColor("#FFC107"));
						toastBackground.setCornerRadius(30);
						toastBackground.setStroke(5, Color.parseColor("#212121"));
						layout.setBackground(toastBackground);
					}
					else {
						linear59.setVisibility(View.VISIBLE);
					}
				}
				else {
					linear59.setVisibility(View.GONE);
				}
			}
		});
		
		textview54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A new map per click keeps the entry already stored in Map from being overwritten
				// by the next send.
				map = new HashMap<>();
				map.put("link", edittext1.getText().toString());
				// Sends the id stored under "sh", or an empty string if none was saved.
				map.put("ID", sh.getString("sh", ""));
				Map.add(map);
				net.setParams(map, 0);
				net.startRequestNetwork("POST", "https://api.example/insert_YOUR_ENDPOINT_ID.php", "", _net_request_listener);
				linear59.setVisibility(View.GONE);
				// Hides the panel straight away, without waiting for the server's reply.
				switch1.setChecked(false);
			}
		});
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try{
					// Any parse exception is swallowed and Map keeps its previous contents. The flag is
					// set only once the server has taken the link, so a failed send can be made again.
					Map = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					thabt.edit().putString("thabt", "thabt").commit();
				}catch(Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// Hands the error text to SketchwareUtil.showMessage; the flag stays unset, so the
				// panel can be opened again.
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
	}
	/**
	 * Assigned at the end of initialize(); the send button reads it only when clicked, which is
	 * after that assignment.
	 */
	private RequestNetwork.RequestListener _net_request_listener;
	
	private void initializeLogic() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// Missing preferences show as empty text, since every read defaults to "".
		textview2.setText(name.getString("name", ""));
		textview10.setText(sh.getString("sh", ""));
		textview53.setText(em.getString("em", ""));
		Glide.with(getApplicationContext()).load(Uri.parse(prof.getString("Prof", ""))).into(circleimageview1);
		android.graphics.drawable.GradientDrawable cardBackground = new android.graphics.drawable.GradientDrawable();
		cardBackground.setColor(Color.WHITE);
		// Eight values give each of the four corners an x and a y radius of 30 dp; at a density of
		// 2 each is 60 px.
		cardBackground.setCornerRadii(new float[]{getDip(30), getDip(30),getDip(30), getDip(30),getDip(30), getDip(30),getDip(30), getDip(30)});
		li.setElevation(getDip(1));
		li.setBackground(cardBackground);
		// The panel always starts hidden; only the switch reveals it.
		linear59.setVisibility(View.GONE);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 0 is x in window coordinates, not screen coordinates.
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
		// Both bounds are inclusive: for 3 and 5, nextInt(3) gives 0 to 2, so the result is 3 to
		// 5. When _max is below _min the bound is not positive and Random.nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The list needs a choice mode set, as getCheckedItemPositions returns null without one;
		// the array also keeps unchecked entries with false.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the screen density: 30 dp at density 2.75 gives 82.5.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
