/*
 * Drives an ActionBar through adds, a click, removals and an add of an item with no view, printing
 * the count after each step instead of asserting. The item helper builds anonymous ActionItems
 * whose onAction prints whether the bar passed back the same view and which WebView it sent.
 */
package com.mintegral.msdk.mtgjscommon.base;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Builds a bar with a few items, clicks, removes, and shows the results. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarExample {
	final Context context = RuntimeEnvironment.getApplication();

	ActionBar.ActionItem item(String name, boolean withView) {
		View view = withView ? new View(context) : null;
		// The view is captured so onAction can compare it with the view that was clicked, and a
		// null view lets the last step show how the bar treats an item it has nothing to display
		// for.
		return new ActionBar.ActionItem() {
			public View getView() {
				return view;
			}

			public void onAction(View clickedView, WebView barWebView) {
				System.out.println(name + " clicked: onAction got its view " + (clickedView == view) + ", WebView " + barWebView);
			}
		};
	}

	@Test
	public void example() {
		ActionBar bar = new ActionBar(context);
		WebView webView = new WebView(context);
		bar.setWebView(webView);
		System.out.println("the bar's WebView: " + webView);
		ActionBar.ActionItem back = item("back", true), share = item("share", true);
		bar.addAction(back);
		bar.addAction(share);
		// Index 0 puts close ahead of back and share, so the later removeActionAt(0) takes close.
		bar.addAction(item("close", true), 0);
		System.out.println("3 items added (close at index 0), count: " + bar.getActionCount());
		share.getView().performClick();
		System.out.println("removeAction(share): " + bar.removeAction(share) + ", count: " + bar.getActionCount());
		bar.removeActionAt(0);
		System.out.println("removeActionAt(0), count: " + bar.getActionCount());
		bar.removeActionAt(9);
		System.out.println("removeActionAt(9) out of range, count: " + bar.getActionCount());
		System.out.println("removeAction(never added): " + bar.removeAction(item("other", true)));
		bar.addAction(item("empty", false));
		System.out.println("item with no view added, count: " + bar.getActionCount());
	}
}
