/*
 * Runs a contenteditable div inside a WebView, using an HTML page built from a string, and drives
 * it through JavaScript. Java keeps its own copy of the HTML in contents. The page's input
 * handler, and its setHtml and exec functions, send innerHTML back through the bridge, so contents
 * follows both scripted changes and typing. Every script is dropped until onPageFinished sets
 * isReady, and at that point whatever contents holds is written into the page. All formatting
 * methods go through command, which builds a call to the page's exec function with a
 * JavaScript-quoted argument.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 富文本编辑器：WebView 中的可编辑区域，编辑命令通过 JavaScript 执行，内容以 HTML 读写。
 * getHtml 返回最近一次设置或编辑后的内容。
 */
public class RichEditor extends WebView {

    /**
     * The page script calls onChange on a global with this name, so the string in EDITOR_PAGE and
     * the name passed to addJavascriptInterface must stay the same.
     */
    private static final String BRIDGE_NAME = "RichEditorBridge";

    /**
     * setHtml and exec both end by calling onChange. This keeps the Java copy current after
     * scripted changes and not only after input events.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>body{margin:0;padding:0;}#editor{min-height:100%;padding:10px;outline:0;"
            + "word-wrap:break-word;}#editor img{max-width:100%;}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var editor=document.getElementById('editor');"
            + "function onChange(){" + BRIDGE_NAME + ".onChange(editor.innerHTML);}"
            + "editor.addEventListener('input',onChange);"
            + "function setHtml(html){editor.innerHTML=html;onChange();}"
            + "function exec(cmd,value){editor.focus();document.execCommand(cmd,false,value);onChange();}"
            + "function focusEditor(){editor.focus();}"
            + "</script></body></html>";

    /**
     * Written on the UI thread by setHtml and by Bridge.onChange, which WebView calls on its own
     * background thread. It is never null, because both writers turn null into "".
     */
    private volatile String contents = "";
    /**
     * Stays false until the first page load finishes. Until then, exec discards every script.
     */
    private boolean isReady = false;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The interface is registered before the page loads, so the page's script can find the
        // bridge global the first time onChange runs.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isReady = true;
                // 页面加载完成前设置的内容在此写入编辑区
                exec("setHtml(" + quote(contents) + ")");
            }
        });
        loadDataWithBaseURL(null, EDITOR_PAGE, "text/html", "utf-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(String html) {
            // A null from the page becomes "", so getHtml never returns null.
            contents = html == null ? "" : html;
        }
    }

    /**
     * 设置编辑内容
     */
    public void setHtml(String html) {
        // The value is stored even before the page is ready, and onPageFinished pushes it in
        // later. So an early setHtml is not lost, although early formatting commands are.
        contents = html == null ? "" : html;
        if (isReady) {
            exec("setHtml(" + quote(contents) + ")");
        }
    }

    /**
     * 获取编辑内容
     */
    public String getHtml() {
        return contents;
    }

    public void focusEditor() {
        // requestFocus gives focus to the WebView itself, and the script then moves focus to the
        // editable div inside it. Nothing happens before the page is ready.
        requestFocus();
        exec("focusEditor()");
    }

    public void setBold() {
        command("bold", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setStrikeThrough() {
        command("strikeThrough", null);
    }

    /**
     * 无序列表
     */
    public void setBullets() {
        command("insertUnorderedList", null);
    }

    /**
     * 有序列表
     */
    public void setNumbers() {
        command("insertOrderedList", null);
    }

    /**
     * 标题级别 1-7，1 最大
     */
    public void setHeading(int heading) {
        // For example, setHeading(2) sends formatBlock with "<h2>". The number goes into the tag
        // as given.
        command("formatBlock", "<h" + heading + ">");
    }

    public void setTextColor(int color) {
        // The mask drops the alpha byte, so 0xFF336699 becomes "#336699".
        String hex = String.format("#%06X", 0xFFFFFF & color);
        command("foreColor", hex);
    }

    public void insertImage(String url, String alt) {
        // url and alt are escaped so that quotes or angle brackets in them cannot close the
        // attribute. A line break is inserted after the image.
        String html = "<img src=\"" + escapeAttr(url) + "\" alt=\"" + escapeAttr(alt) + "\" /><br />";
        command("insertHTML", html);
    }

    private void command(String cmd, String value) {
        // A null value reaches the page as the JavaScript null literal. cmd goes inside single
        // quotes without escaping, so callers pass only fixed command names.
        exec("exec('" + cmd + "'," + (value == null ? "null" : quote(value)) + ")");
    }

    private void exec(String script) {
        if (!isReady) {
            return;
        }
        evaluateJavascript(script, null);
    }

    private static String escapeAttr(String value) {
        if (value == null) {
            return "";
        }
        // "&" is replaced first so that the entities added by the later replacements are not
        // escaped again. For example, a"b becomes a&quot;b.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * 转成 JavaScript 字符串字面量
     */
    private static String quote(String value) {
        // Callers never pass null here. It wraps the value in single quotes and escapes quote,
        // backslash and line terminators, so it's becomes 'it\'s'. U+2028 and U+2029 are escaped
        // because JavaScript string literals cannot hold them raw.
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\'':
                    sb.append("\\'");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                case '<':
                    // 避免内容中的 </script> 之类被当作标签
                    sb.append("\\x3c");
                    break;
                default:
                    sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
