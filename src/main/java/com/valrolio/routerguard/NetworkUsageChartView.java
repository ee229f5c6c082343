/*
 * Draws a live line chart of download and upload speeds: a rounded background, a horizontal grid
 * with speed labels, a vertical time grid, and one gradient-filled line per history list. It also
 * draws the two current speeds across the top. onSizeChanged must run before drawing, because it
 * sets plotRect and gives the fill paints their gradients. onDraw then scales every sample against
 * maxValue inside that rectangle. The data fields are public and are set from outside, and nothing
 * in this class calls invalidate(), so whoever changes them must request the redraw.
 */
package com.valrolio.routerguard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.ads.NetworkSpeedMonitor;

/**
 * Custom View for displaying network usage over time as a line chart
 */
public class NetworkUsageChartView extends View {

    public static final int DEFAULT_MODE = 0;

    /**
     * Raw pixel margins that are not scaled by screen density. The plot area is the view minus
     * these, and the left margin also holds the grid speed labels.
     */
    public final float leftPadding = 60;
    public final float rightPadding = 20;
    public final float topPadding = 40;
    public final float bottomPadding = 60;
    
    public Paint downloadPaint;
    public Paint uploadPaint;
    public Paint downloadFillPaint;
    public Paint uploadFillPaint;
    public Paint gridPaint;
    public Paint textPaint;
    public Paint backgroundPaint;
    public Paint dotPaint;
    
    // Data for the chart
    public ArrayList<Float> downloadHistory = new ArrayList<>();
    public ArrayList<Float> uploadHistory = new ArrayList<>();
    
    // Current values for display
    public float downloadSpeed = 0;
    public float uploadSpeed = 0;
    
    // Scaling values
    public float maxValue = 1.0f; // Default minimum for scaling
    /**
     * Stays empty until the first onSizeChanged call.
     */
    public final RectF plotRect = new RectF();
    
    // Animation parameters
    public float animationProgress = 1.0f;
    
    public NetworkUsageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Draw on a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        
        // Initialize paint objects
        downloadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        downloadPaint.setColor(Color.parseColor("#2196F3")); // Blue
        downloadPaint.setStyle(Paint.Style.STROKE);
        downloadPaint.setStrokeWidth(4f);
        downloadPaint.setStrokeCap(Paint.Cap.ROUND);
        downloadPaint.setStrokeJoin(Paint.Join.ROUND);
        
        uploadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uploadPaint.setColor(Color.parseColor("#4CAF50")); // Green
        uploadPaint.setStyle(Paint.Style.STROKE);
        uploadPaint.setStrokeWidth(4f);
        uploadPaint.setStrokeCap(Paint.Cap.ROUND);
        uploadPaint.setStrokeJoin(Paint.Join.ROUND);
        
        // The fill paints get their gradient shaders only in onSizeChanged.
        downloadFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        uploadFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.parseColor("#E0E0E0")); // Light gray
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666")); // Dark gray
        textPaint.setTextSize(24);
        
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#FAFAFA")); // Very light gray
        
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
    }
    
    /**
     * Draw a series (download or upload)
     */
    public final void drawSeries(Canvas canvas, ArrayList<Float> dataPoints, 
                           Paint linePaint, Paint fillPaint) {
        // Fewer than two samples cannot form a line. This check also keeps the spacing calculation
        // below from dividing by zero.
        if (dataPoints.size() < 2) return;
        
        // Create paths for the line and the filled area
        Path linePath = new Path();
        Path fillPath = new Path();
        
        // Calculate point spacing
        float pointSpacing = plotRect.width() / (dataPoints.size() - 1);
        
        // Start the fill path from the bottom left
        boolean isFirstPoint = true;
        for (int i = 0; i < dataPoints.size(); i++) {
            float x = plotRect.left + i * pointSpacing;
            float value = dataPoints.get(i);
            // Maps a value onto the plot with zero at the bottom. With top 40, bottom 340 and
            // maxValue 100, a value of 25 gives 340 - 0.25 * 300 = 265.
            float y = plotRect.bottom - (value / maxValue) * plotRect.height();
            
            // Constrain y to plot area
            y = Math.max(plotRect.top, Math.min(plotRect.bottom, y));
            
            if (isFirstPoint) {
                linePath.moveTo(x, y);
                // The fill outline starts on the bottom edge under the first point. Because the
                // last x equals plotRect.right, the lineTo and close below run down and back along
                // the bottom, enclosing the area under the curve.
                fillPath.moveTo(x, plotRect.bottom);
                fillPath.lineTo(x, y);
                isFirstPoint = false;
            } else {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
        }
        
        // Complete the fill path back to the bottom-right and close it
        fillPath.lineTo(plotRect.right, plotRect.bottom);
        fillPath.close();
        
        // Apply animation (optional) - only reveal the chart based on animation progress
        if (animationProgress < 1.0f) {
            // The save here is matched by the restore after the dot is drawn, so the clip only
            // affects this series.
            float visibleWidth = plotRect.width() * animationProgress;
            canvas.save();
            canvas.clipRect(plotRect.left, plotRect.top, 
                           plotRect.left + visibleWidth, plotRect.bottom);
        }
        
        // Draw the fill and line
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);
        
        // Draw current value dot
        if (!dataPoints.isEmpty()) {
            float x = plotRect.left + (dataPoints.size() - 1) * pointSpacing;
            float value = dataPoints.get(dataPoints.size() - 1);
            float y = plotRect.bottom - (value / maxValue) * plotRect.height();
            y = Math.max(plotRect.top, Math.min(plotRect.bottom, y));
            
            // dotPaint is shared by both series, so its color is reset on every call. A radius 6
            // dot in the series color under a radius 4 white dot leaves a 2 px ring.
            dotPaint.setColor(linePaint.getColor());
            canvas.drawCircle(x, y, 6f, dotPaint);
            
            // White inner dot
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 4f, dotPaint);
        }
        
        // Restore canvas if we were using animation
        if (animationProgress < 1.0f) {
            canvas.restore();
        }
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Draw background
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 16, 16, backgroundPaint);
        
        // Draw grid lines
        for (int i = 0; i <= 5; i++) {
            // Six lines at fifths of the height, labelled from maxValue down to zero. With
            // maxValue 10, the labels read 10, 8, 6, 4, 2, 0. Each label's baseline sits 8 px
            // below its line at x 5, inside the left margin.
            float y = plotRect.top + (plotRect.height() / 5) * i;
            canvas.drawLine(plotRect.left, y, plotRect.right, y, gridPaint);
            
            // Draw values
            float value = maxValue * (5 - i) / 5;
            String text = NetworkSpeedMonitor.formatSpeed(value);
            canvas.drawText(text, 5, y + 8, textPaint);
        }
        
        // Draw vertical lines
        int timeSegments = 6;
        // Seven lines make six segments, which line up with the seven fixed time labels drawn
        // below.
        for (int i = 0; i <= timeSegments; i++) {
            float x = plotRect.left + (plotRect.width() / timeSegments) * i;
            canvas.drawLine(x, plotRect.top, x, plotRect.bottom, gridPaint);
        }
        
        // Draw download series
        if (downloadHistory.size() > 1) {
            drawSeries(canvas, downloadHistory, downloadPaint, downloadFillPaint);
        }
        
        // Draw upload series
        if (uploadHistory.size() > 1) {
            // Upload is drawn after download, so its fill and line sit on top where they overlap.
            drawSeries(canvas, uploadHistory, uploadPaint, uploadFillPaint);
        }
        
        // Draw current values
        textPaint.setColor(Color.parseColor("#2196F3"));
        textPaint.setTextSize(32);
        canvas.drawText("↓ " + NetworkSpeedMonitor.formatSpeed(downloadSpeed),
                leftPadding, 30, textPaint);
                
        textPaint.setColor(Color.parseColor("#4CAF50"));
        String uploadText = "↑ " + NetworkSpeedMonitor.formatSpeed(uploadSpeed);
        // Measuring the text right-aligns the upload value against the right margin.
        float uploadWidth = textPaint.measureText(uploadText);
        canvas.drawText(uploadText,
                getWidth() - rightPadding - uploadWidth, 30, textPaint);
        
        // Draw time labels
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(24);
        String[] timeLabels = {"60s", "50s", "40s", "30s", "20s", "10s", "Now"};
        for (int i = 0; i < timeLabels.length; i++) {
            // Labels are centered on the vertical grid lines, because length-1 is 6, the same as
            // timeSegments. They sit 30 px above the bottom of the view.
            float x = plotRect.left + (plotRect.width() / (timeLabels.length - 1)) * i;
            float textWidth = textPaint.measureText(timeLabels[i]);
            canvas.drawText(timeLabels[i], x - textWidth / 2, getHeight() - bottomPadding + 30, textPaint);
        }
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // Update the plot area
        float width = w - rightPadding;
        float height = h - bottomPadding;
        // For example, w=720 and h=400 give a plot from (60,40) to (700,340).
        plotRect.set(leftPadding, topPadding, width, height);
        
        // Setup gradients for fills
        if (plotRect.height() > 0) {
            LinearGradient downloadGradient = new LinearGradient(
                0, plotRect.top, 0, plotRect.bottom,
                Color.parseColor("#332196F3"), Color.parseColor("#002196F3"),
                Shader.TileMode.CLAMP);
            downloadFillPaint.setShader(downloadGradient);
            
            // Both gradients run from 0x33 alpha at the top to fully transparent at the bottom, so
            // each fill fades out toward the baseline.
            LinearGradient uploadGradient = new LinearGradient(
                0, plotRect.top, 0, plotRect.bottom,
                Color.parseColor("#334CAF50"), Color.parseColor("#004CAF50"),
                Shader.TileMode.CLAMP);
            uploadFillPaint.setShader(uploadGradient);
        }
    }
}
