package com.mintegral.msdk.mtgjscommon.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**Title:ActionBar
* Description:
* Function list: 1.setWebview
*                2.add action
*                3.add action with index
*                4.remove action
*                5.remove all actions
*                6.get action number
*                7.create a new actionItem
*/
public class ActionBar extends LinearLayout implements View.OnClickListener {
	/**
	 * Stays null until setWebView runs, and is handed as-is to ActionItem.onAction on each click.
	 */
	private WebView webView;

	/**
	 * On click. Dispatches the click to the action item tagged on the view.
	 */
	@Override
	public void onClick(View v) {
		// Every public method follows one pattern: log, return a neutral value when the SDK is
		// disabled, and otherwise time the matching *Direct method between startMeasure and
		// stopMeasure under the same key.
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->onClick(Landroid/view/View;)V");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->onClick(Landroid/view/View;)V");
		onClickDirect(v);
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->onClick(Landroid/view/View;)V");
	}

	public void onClickDirect(View v) {
		Object tag = v.getTag();
		// addActionDirect sets the tag on the item's own view, so that view both carries the
		// ActionItem and routes its clicks here. Untagged views are ignored.
		if (tag instanceof ActionItem)
			((ActionItem) tag).onAction(v, this.webView);
	}

	/**
	 * Instantiates a new action bar.
	 *
	 * @param context the context
	 */
	public ActionBar(Context context) {
		// this() must be the first statement, so the logging and stats lookup happen inside its
		// argument. The private overload stops the measurement after super returns.
		this(context, logAndGetStats("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V"));
	}

	/**
	 * Instantiates a new action bar.
	 *
	 * @param paramContext      the param context
	 * @param paramAttributeSet the param attribute set
	 */
	public ActionBar(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, logAndGetStats("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
	}

	private ActionBar(Context paramContext, AttributeSet paramAttributeSet, StartTimeStats stats) {
		// Measurement starts in the argument to super, before LinearLayout's constructor runs, and
		// stops in the next statement. The timed span therefore covers only the super call.
		super(logAndStartMeasure(paramContext,
				"Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
				"com.mintegral.msdk|Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"),
				paramAttributeSet);
		stats.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}

	private ActionBar(Context context, StartTimeStats stats) {
		super(logAndStartMeasure(context,
				"Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V",
				"com.mintegral.msdk|Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V"));
		stats.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V");
	}

	// Runs before the delegating constructor call: logs the execution and returns the stats instance.
	private static StartTimeStats logAndGetStats(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}

	// Runs before the super constructor call: logs the execution and starts measuring if the SDK is enabled.
	private static Context logAndStartMeasure(Context context, String message, String measureKey) {
		Logger.d(message);
		DexBridge.startMeasureIfSDKEnabled(measureKey);
		return context;
	}

	/**
	 * Creates a new action item container: a weighted LinearLayout holding a centered FrameLayout.
	 *
	 * @return the view
	 */
	public View newActionItem() {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->newActionItem()Landroid/view/View;");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			// With the SDK disabled this returns a plain View, not the
			// LinearLayout-with-FrameLayout structure that addActionDirect casts and indexes into.
			return new View(SafeDK.getInstance().getApplicationContext());
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->newActionItem()Landroid/view/View;");
		View view = newActionItemDirect();
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->newActionItem()Landroid/view/View;");
		return view;
	}

	public View newActionItemDirect() {
		Context context = getContext();
		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		// Weight 1 on every container splits leftover width evenly. For example, a 300px bar with
		// three 40px items leaves 180px, so each item ends up 100px wide.
		containerParams.weight = 1.0F;
		container.setLayoutParams(containerParams);

		FrameLayout frame = new FrameLayout(context);

		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// This gravity places the FrameLayout inside its container; it is not the gravity of the
		// FrameLayout's own content.
		frameParams.gravity = Gravity.CENTER;
		frame.setLayoutParams(frameParams);

		container.addView(frame);

		return container;
	}

	/**
	 * Invoked by the view system to measure a View.
	 *
	 * @param widthMeasureSpec  An android.view.View.MeasureSpec packed into an int
	 * @param heightMeasureSpec An android.view.View.MeasureSpec packed into an int
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			// Reporting 0x0 makes the bar take no space while the SDK is disabled.
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Add an action with default index (the last one)
	 *
	 * @param actionItem -
	 */
	public void addAction(ActionItem actionItem) {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->addAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;)V");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->addAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;)V");
		addActionDirect(actionItem);
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->addAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;)V");
	}

	public void addActionDirect(ActionItem actionItem) {
		// Using getChildCount() as the index appends the action after the last child.
		addAction(actionItem, getChildCount());
	}

	/**
	 * Add an action
	 *
	 * @param actionItem - action item
	 * @param index      - index of action in the bar
	 */
	public void addAction(ActionItem actionItem, int index) {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->addAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;I)V");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->addAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;I)V");
		addActionDirect(actionItem, index);
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->addAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;I)V");
	}

	public void addActionDirect(ActionItem actionItem, int index) {
		// When getView() returns null, nothing is added and no tag or listener is set.
		View itemView = actionItem.getView();
		if (itemView == null)
			return;
		View container = newActionItem();
		// Child 0 is the FrameLayout created in newActionItemDirect. The item view goes inside it,
		// so each direct child of the bar is a wrapper, not the item's view; the wrapper carries
		// the item's tag too, so that removeActionDirect finds it.
		ViewGroup frame = (ViewGroup) ((ViewGroup) container).getChildAt(0);
		// A removed action's view stays in its old wrapper; it leaves that wrapper before it is
		// added again.
		if (itemView.getParent() instanceof ViewGroup)
			((ViewGroup) itemView.getParent()).removeView(itemView);
		frame.addView(itemView);
		itemView.setTag(actionItem);
		container.setTag(actionItem);
		itemView.setOnClickListener(this);
		// The index must be -1 or in the range 0 to getChildCount(); -1 also appends, and
		// ViewGroup.addView throws for any other value.
		addView(container, index);
	}

	/**
	 * Remove action at position.
	 *
	 * @param index - index
	 */
	public void removeActionAt(int index) {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeActionAt(I)V");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeActionAt(I)V");
		removeActionAtDirect(index);
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeActionAt(I)V");
	}

	public void removeActionAtDirect(int index) {
		// Out-of-range indexes, including negatives, are ignored without error.
		if ((index >= 0) && (index < getChildCount()))
			removeViewAt(index);
	}

	/**
	 * Remove action
	 *
	 * @param actionItem - action item
	 * @return true, if successful
	 */
	public boolean removeAction(ActionItem actionItem) {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;)Z");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return false;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;)Z");
		boolean removed = removeActionDirect(actionItem);
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeAction(Lcom/mintegral/msdk/mtgjscommon/base/ActionBar$a;)Z");
		return removed;
	}

	public boolean removeActionDirect(ActionItem actionItem) {
		int i = getChildCount();
		for (int j = 0;; j++) {
			if (j >= i)
				return false;
			View child = getChildAt(j);
			// Only direct children of the bar are checked, and only the first one whose tag equals
			// the item is removed. The method returns false once every child has been checked
			// without a match.
			if ((child == null)
					|| (!(child.getTag() instanceof ActionItem))
					|| (!(child.getTag().equals(actionItem)))) {
				continue;
			}
			removeView(child);
			return true;
		}
	}

	/**
	 * Remove all actions.
	 */
	public void removeAllActions() {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeAllActions()V");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeAllActions()V");
		removeAllActionsDirect();
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->removeAllActions()V");
	}

	public void removeAllActionsDirect() {
		// Removes every child, including views that were not added through addAction.
		removeAllViews();
	}

	/**
	 * Gets the action count.
	 *
	 * @return number of actions in the bar
	 */
	public int getActionCount() {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->getActionCount()I");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return 0;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->getActionCount()I");
		int count = getActionCountDirect();
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->getActionCount()I");
		return count;
	}

	public int getActionCountDirect() {
		// This is the raw child count: each addAction adds exactly one wrapper, but any other
		// child added to the bar is counted too.
		return getChildCount();
	}

	/**
	 * Gets the web view.
	 *
	 * @return the web view
	 */
	public WebView getWebView() {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->getWebView()Landroid/webkit/WebView;");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			// A disabled SDK yields a fresh WebView, not the stored one, so this path never
			// returns null.
			return new WebView(SafeDK.getInstance().getApplicationContext());
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->getWebView()Landroid/webkit/WebView;");
		WebView view = getWebViewDirect();
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->getWebView()Landroid/webkit/WebView;");
		return view;
	}

	public WebView getWebViewDirect() {
		return this.webView;
	}

	/**
	 * Sets the web view.
	 *
	 * @param webView the new web view
	 */
	public void setWebView(WebView webView) {
		Logger.d("Mintegral|SafeDK: Execution> Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->setWebView(Landroid/webkit/WebView;)V");
		if (!DexBridge.isSDKEnabled("com.mintegral.msdk")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.mintegral.msdk",
				"Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->setWebView(Landroid/webkit/WebView;)V");
		setWebViewDirect(webView);
		instance.stopMeasure("Lcom/mintegral/msdk/mtgjscommon/base/ActionBar;->setWebView(Landroid/webkit/WebView;)V");
	}

	public void setWebViewDirect(WebView webView) {
		this.webView = webView;
	}

	/**
	 * Implementations supply the view placed in the bar and handle its clicks. getView may return
	 * null to have the item skipped.
	 */
	public interface ActionItem {
		View getView();

		void onAction(View view, WebView webView);

	}
}
