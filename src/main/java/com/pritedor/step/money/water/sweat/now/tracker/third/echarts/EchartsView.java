package com.pritedor.step.money.water.sweat.now.tracker.third.echarts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

/**
 * 报表图表：一个 WebView，页面里的 loadEcharts(option) 按 {@link EchartsOptionBuilder} 的 option 画折线图。
 */
public class EchartsView extends WebView {
    private static final String TAG = "EchartsView";

    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"margin:0\"><canvas id=\"chart\" style=\"width:100%;height:100%\"></canvas><script>"
            + "function loadEcharts(o){var c=document.getElementById('chart');c.width=c.clientWidth;c.height=c.clientHeight;"
            + "var g=c.getContext('2d');g.clearRect(0,0,c.width,c.height);var xs=o.xAxis.data,ys=o.series[0].data;"
            + "var max=1;for(var i=0;i<ys.length;i++){if(ys[i]>max)max=ys[i];}var p=24,w=c.width-2*p,h=c.height-2*p;"
            + "g.font='10px sans-serif';g.fillText(o.yAxis.name||'',2,12);g.beginPath();g.strokeStyle='#4caf50';"
            + "for(var j=0;j<ys.length;j++){var x=p+(ys.length>1?w*j/(ys.length-1):w/2),y=p+h-h*ys[j]/max;"
            + "if(j==0)g.moveTo(x,y);else g.lineTo(x,y);}g.stroke();"
            + "for(var k=0;k<xs.length;k++){g.fillText(xs[k],p+(xs.length>1?w*k/(xs.length-1):w/2)-6,c.height-6);}}"
            + "</script></body></html>";

    private boolean pageLoaded;
    private String option;

    public EchartsView(Context context) {
        super(context);
        init();
    }

    public EchartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EchartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                if (option != null) {
                    showOption();
                }
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    /**
     * 用新的 option 刷新图表；页面未加载完时，加载完后再画。
     */
    public void refreshEchartsWithOption(String option) {
        LogUtil2.debug(TAG, "refreshEchartsWithOption: " + option);
        this.option = option;
        if (pageLoaded) {
            showOption();
        }
    }

    public String getOption() {
        return option;
    }

    private void showOption() {
        // option 是 JSON 对象，直接作为 JS 参数
        evaluateJavascript("loadEcharts(" + option + ")", null);
    }
}
