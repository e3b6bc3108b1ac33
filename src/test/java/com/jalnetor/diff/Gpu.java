/*
 * Test stand-in for the device's GPU, which Robolectric lacks: a shadow that lets AndroidGraphics
 * pass its OpenGL ES 2.0 check, a GL that draws nothing but answers what libGDX asks of it, and
 * the GL thread's part (surface size, then one frame at a time). The engine itself is libGDX's.
 */
package com.jalnetor.diff;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * AndroidGraphics is a libGDX class, not an Android SDK one.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class Gpu {
    private static int handles;

    @Implementation
    protected boolean checkGL20() {
        // Reports OpenGL ES 2.0 support, so AndroidGraphics goes on to set up a GL20 context.
        return true;
    }

    /** Non-zero handles, status 1 for a compiled shader or linked program, 0 for any other query. */
    private static Object answer(Object proxy, java.lang.reflect.Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("glGet") && name.endsWith("iv")) {
            // For these queries the second-to-last argument is the query and the last is the
            // output buffer.
            int query = (Integer) args[args.length - 2];
            ((IntBuffer) args[args.length - 1]).put(0, query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        Class<?> type = method.getReturnType();
        // Handles count up from 1, so no object gets 0. Strings come back empty, and void and
        // object calls give null.
        return type == int.class ? ++handles : type == String.class ? "" : type == boolean.class ? false : null;
    }

    private static final GL10 GL10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, Gpu::answer);

    /** The surface comes up at the size of the game's view, which creates the game. */
    static void surface(GameLauncher game) {
        // Gdx.gl must be set before the surface change, because creating the game already calls
        // GL.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, Gpu::answer);
        View view = game.gameView;
        ((AndroidGraphics) game.getGraphics()).onSurfaceChanged(GL10, view.getWidth(), view.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One frame: input events, then render; then what the game posted to the UI thread. */
    static void frame(GameLauncher game) {
        ((AndroidGraphics) game.getGraphics()).onDrawFrame(GL10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
