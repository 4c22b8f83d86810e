/*
 * Stand-in for OpenGL ES: a proxy of the GL interface whose calls draw nothing and answer
 * defaults ("" for strings).
 */
package standin;

import java.lang.reflect.Proxy;

public final class GLStandIn {

	private GLStandIn() {
	}

	public static <T> T create(Class<T> type) {
		// Out-array calls fill nothing, so glGenTextures leaves its ids at 0, unlike real GL.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			Class<?> r = method.getReturnType();
			if (r == String.class) {
				return "";
			} else if (r == boolean.class) {
				return false;
			} else if (r == int.class) {
				return 0;
			} else if (r == float.class) {
				return 0f;
			} else if (method.getName().equals("hashCode")) {
				return System.identityHashCode(proxy);
			} else if (method.getName().equals("equals")) {
				return proxy == args[0];
			}
			return null;
		}));
	}
}
