/*
 * Stand-in for libGDX's native BufferUtils members: copies into direct buffers and "unsafe"
 * buffers that are plain direct ByteBuffers here.
 */
package standin;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {

	private static FloatBuffer floats(Buffer dst, int offsetInBytes) {
		ByteBuffer bytes;
		if (dst instanceof ByteBuffer) {
			bytes = ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder());
			bytes.clear();
			bytes.position(offsetInBytes);
			return bytes.slice().order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		FloatBuffer f = ((FloatBuffer) dst).duplicate();
		f.clear();
		f.position(offsetInBytes >> 2);
		return f.slice();
	}

	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		floats(dst, 0).put(src, offset, numFloats);
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		floats(dst, dstOffset).put(src, srcOffset >> 2, numBytes >> 2);
	}

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * Does nothing here; libGDX's native freeMemory releases the buffer's memory, while these
	 * direct buffers are reclaimed by the garbage collector.
	 */
	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
	}
}
