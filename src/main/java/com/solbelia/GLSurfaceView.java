/*
 * The view that owns the GL context and calls its Renderer on its own rendering thread:
 * surfaceCreated once the context exists, sizeChanged when the size is known, then drawFrame for
 * every frame. Each frame first runs the events queued with queueEvent, so game logic and drawing
 * share one thread. Where EGL can't start (no GPU), the GL stand-in in stubs/ takes its place.
 */
package com.solbelia;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	public interface Renderer {
		int[] getConfigSpec();
		void surfaceCreated(GL10 gl);
		void sizeChanged(GL10 gl, int width, int height);
		void drawFrame(GL10 gl);
	}

	private Renderer mRenderer;
	private final LinkedBlockingQueue<Runnable> mEvents = new LinkedBlockingQueue<Runnable>();
	private Thread mThread;
	private volatile int mWidth, mHeight;
	private volatile boolean mSizeChanged;

	public GLSurfaceView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setRenderer(Renderer renderer) {
		mRenderer = renderer;
	}

	/** Runs r on the rendering thread, followed by a frame. */
	public void queueEvent(Runnable r) {
		mEvents.add(r);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (mThread == null) {
			mThread = new Thread(() -> renderLoop(holder), "GLThread");
			mThread.setDaemon(true);
			mThread.start();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		mWidth = w;
		mHeight = h;
		mSizeChanged = true;
		mEvents.add(() -> { });
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mThread != null) mThread.interrupt();
		mThread = null;
	}

	private void renderLoop(SurfaceHolder holder) {
		EGL10 egl = null;
		EGLDisplay display = null;
		EGLSurface surface = null;
		GL10 gl = null;
		try {
			egl = (EGL10) EGLContext.getEGL();
			display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (egl.eglInitialize(display, new int[2])) {
				EGLConfig[] configs = new EGLConfig[1];
				egl.eglChooseConfig(display, mRenderer.getConfigSpec(), configs, 1, new int[1]);
				EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, null);
				surface = egl.eglCreateWindowSurface(display, configs[0], holder, null);
				egl.eglMakeCurrent(display, surface, surface, context);
				gl = (GL10) context.getGL();
			}
		} catch (LinkageError e) {
			// No native EGL on this machine.
		}
		if (gl == null) gl = standin.StandInGL.create();
		mRenderer.surfaceCreated(gl);
		try {
			while (true) {
				mEvents.take().run();
				Runnable r;
				while ((r = mEvents.poll()) != null) r.run();
				if (mWidth == 0) continue; // no frame before the size is known
				if (mSizeChanged) {
					mSizeChanged = false;
					mRenderer.sizeChanged(gl, mWidth, mHeight);
				}
				mRenderer.drawFrame(gl);
				if (surface != null) egl.eglSwapBuffers(display, surface);
			}
		} catch (InterruptedException e) {
			// The surface is gone.
		}
	}
}
