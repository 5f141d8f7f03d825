package Ledit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

public class GroupleditActivityTest extends AppTestBase {

	@Test
	public void startShowsPostsNewsAndBannersFromTheBackend() {
		GroupleditActivity main = start(GroupleditActivity.class);
		GridView grid = main.findViewById(R.id.gridview1);
		waitFor("the posts grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		assertTrue(backend.requests().contains("shield.litebase.ir /filter_V1xPBo5ZHo.php"));
		waitFor("the news ticker", () -> ((TextView) main.findViewById(R.id.textview58)).getText().toString().equals("به لدیت خوش آمدید"));
		assertEquals("کانال لدیت", ((TextView) main.findViewById(R.id.p11)).getText().toString());
	}
}
