/*
 * Checks ActionBar with a real WebView and Item objects that record what onAction receives,
 * covering adds at the end and at an index, clicks, removal by item and by index, and clearing. A
 * second test switches the com.mintegral.msdk SDK off through DexBridge and expects neutral
 * answers; the After method switches it back on so the static disabled set does not carry into
 * other tests.
 */
package com.mintegral.msdk.mtgjscommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.safedk.android.internal.DexBridge;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
	final Context context = RuntimeEnvironment.getApplication();
	final ActionBar bar = new ActionBar(context);
	final WebView webView = new WebView(context);

	class Item implements ActionBar.ActionItem {
		final View view = new View(context);
		View clicked;
		WebView clickedWith;

		public View getView() {
			return view;
		}

		public void onAction(View clickedView, WebView barWebView) {
			clicked = clickedView;
			clickedWith = barWebView;
		}
	}

	@After
	public void enableSdk() {
		DexBridge.setSDKEnabled("com.mintegral.msdk", true);
	}

	@Test
	public void addClickRemoveAndCount() {
		bar.setWebView(webView);
		Item a = new Item(), b = new Item(), c = new Item();
		bar.addAction(a);
		bar.addAction(b);
		bar.addAction(c, 0);
		// An item whose getView returns null is not counted, which is why three items, not four,
		// are expected below.
		bar.addAction(new Item() {
			public View getView() {
				return null;
			}
		});
		assertEquals(3, bar.getActionCount());
		// The bar's first child is two parents above c's view, so index 0 put c first although a
		// and b were added earlier.
		assertSame(bar.getChildAt(0), c.view.getParent().getParent());

		a.view.performClick();
		assertSame(a.view, a.clicked);
		assertSame(webView, a.clickedWith);

		assertTrue(bar.removeAction(b));
		assertFalse(bar.removeAction(b));
		assertEquals(2, bar.getActionCount());
		// Indexes 2 and -1 lie outside the two remaining items, and the unchanged count shows both
		// calls did nothing.
		bar.removeActionAt(2);
		bar.removeActionAt(-1);
		assertEquals(2, bar.getActionCount());
		bar.removeActionAt(0);
		assertFalse(bar.removeAction(c));
		assertTrue(bar.removeAction(a));
		bar.addAction(a);
		assertTrue(bar.removeAction(a));
		bar.addAction(new Item());
		bar.addAction(new Item());
		bar.removeAllActions();
		assertEquals(0, bar.getActionCount());
	}

	@Test
	public void disabledSdkGivesNeutralAnswers() {
		bar.setWebView(webView);
		Item a = new Item();
		bar.addAction(a);
		DexBridge.setSDKEnabled("com.mintegral.msdk", false);

		bar.addAction(new Item());
		bar.removeActionAt(0);
		bar.removeAllActions();
		// While disabled, adds and removals leave the single child from the earlier add, yet
		// getActionCount reports 0 and a click no longer reaches onAction.
		assertEquals(1, bar.getChildCount());
		assertEquals(0, bar.getActionCount());
		assertFalse(bar.removeAction(a));
		a.view.performClick();
		assertEquals(null, a.clicked);
		// getWebView then answers a new WebView on the bar's context rather than the one set,
		// newActionItem gives a plain View, and an exact 300 by 50 measure still yields a zero
		// size.
		assertNotSame(webView, bar.getWebView());
		assertSame(context, bar.getWebView().getContext());
		assertEquals(View.class, bar.newActionItem().getClass());
		bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
		assertEquals(0, bar.getMeasuredWidth());
		assertEquals(0, bar.getMeasuredHeight());
	}
}
