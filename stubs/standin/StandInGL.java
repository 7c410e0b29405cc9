/*
 * Stand-in for the GPU (not a rebuilt renderer): an OpenGL ES 1.x context for machines with no
 * GPU, such as the Robolectric host. It hands out texture and buffer names from glGen* calls and
 * keeps nothing else; every other call does nothing and answers 0, false or null.
 */
package standin;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class StandInGL {
	private StandInGL() {
	}

	public static GL10 create() {
		int[] next = { 1 };
		return (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGenTextures") || name.equals("glGenBuffers")) {
						int n = (Integer) args[0];
						for (int i = 0; i < n; i++) {
							if (args[1] instanceof IntBuffer) ((IntBuffer) args[1]).put(next[0]++);
							else ((int[]) args[1])[(Integer) args[2] + i] = next[0]++;
						}
					}
					if (name.equals("hashCode")) return System.identityHashCode(proxy);
					if (name.equals("equals")) return proxy == args[0];
					if (name.equals("toString")) return "StandInGL";
					Class<?> r = method.getReturnType();
					if (r == int.class) return 0;
					if (r == boolean.class) return false;
					return null;
				});
	}
}
