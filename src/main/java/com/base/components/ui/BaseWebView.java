/*
 * WebView that turns on JavaScript, DOM storage, automatic image loading and hardware layering
 * when it is constructed. Before the view is built, the context it receives may be swapped by
 * createCompatibleContext. clearCache also removes cookies and the webview databases.
 * setWebClientAsChrome forwards progress and console events to a listener and answers page dialogs
 * itself.
 */
package com.base.components.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public class BaseWebView extends WebView {
	
	private WebSettings settings;
	
	/**
	 * Shared by all instances and built once. It stays null if its construction in the static
	 * block throws.
	 */
	protected static WebResourceResponse emptyResponse;
	
	static {
		try{
			emptyResponse = new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream("".getBytes(Charset.forName("UTF-8"))));
		}catch (Exception e){
			//ignore
		}
	}
	
	public BaseWebView (Context context, AttributeSet attrs) {
		super(createCompatibleContext(context), attrs);
		init();
	}
	
	
	/**
	 * Builds a throwaway WebView to probe the context. A Resources.NotFoundException yields a
	 * context with a fresh default Configuration, and API 22 and below always get such a context.
	 * Otherwise the caller's context is used unchanged.
	 */
	private static Context createCompatibleContext(Context context) {
		try {
			new WebView(context);
		} catch (Resources.NotFoundException e) {

			return context.createConfigurationContext(new Configuration());
		}

		return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context;
	}

	public BaseWebView (Context context, AttributeSet attrs, int defStyle) {
		super(createCompatibleContext(context), attrs, defStyle);
		init();
	}

	/**
	 * Depends on settings, which init assigns during construction. Cached content is used even
	 * when stale, and the network is used only when nothing is cached.
	 */
	protected void useCacheFirst(){
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}
	
	protected void init () {
		applySettings();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void applySettings () {
		settings = getSettings();
		
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setLoadsImagesAutomatically(true);
		// Mixed-content mode is set only above API 21.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	@Override
	public void clearCache (boolean includeDiskFiles) {
		// After the normal cache clear, all cookies and the two named webview databases are
		// removed. Any failure in that step is printed and swallowed.
		super.clearCache(includeDiskFiles);/*
			clear cookies and the webview databases.*/
				Context context;
				 context = getContext();
					
					try {
							CookieManager.getInstance().removeAllCookie();
							CookieManager.getInstance().removeSessionCookie();
							context.deleteDatabase("webview.db");
							context.deleteDatabase("webviewCache.db");
					} catch (Exception e) {
							e.printStackTrace();
					}
			
	}
	
	protected boolean isActivityAlive () {
		// Non-Activity contexts count as alive. An Activity counts as alive until it starts
		// finishing.
		return !(this.getContext() instanceof Activity) || !((Activity) this.getContext()).isFinishing();
	}
	
	
	@Override
	protected void onDraw (Canvas canvas) {
		super.onDraw(canvas);
	}


	public interface WebChromeClientListener{
		void onProgressChanged(WebView view, int newProgress);
		void onConsoleMessage(ConsoleMessage consoleMessage);
	}
	
	/**
	 * The listener must be non-null, because the console and progress callbacks call it directly
	 * before the default handling.
	 */
	public void setWebClientAsChrome(final WebChromeClientListener listener) {
		
		setWebChromeClient(new WebChromeClient() {
			
			@Override
			public boolean onConsoleMessage (ConsoleMessage consoleMessage) {
				
				listener.onConsoleMessage(consoleMessage);
				return super.onConsoleMessage(consoleMessage);
			}
			

			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
			{
				// Alerts are confirmed and confirm and prompt dialogs are cancelled at once.
				// Returning true tells the WebView the client has handled the dialog, so the page
				// script carries on as if it had been answered.
				result.confirm();
				return true;
			}
			
			@Override
			public void onProgressChanged (WebView view, int newProgress) {
				listener.onProgressChanged(view,newProgress);
				super.onProgressChanged(view, newProgress);
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
			{
				result.cancel();
				return true;
			}
			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result)
			{
				result.cancel();
				return true;
			}
		});
	}
}
