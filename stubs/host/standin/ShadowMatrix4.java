/*
 * Stand-in for libGDX's native Matrix4 members (mul, inv, prj, det), computed in Java on the
 * column-major float[16] that Matrix4 keeps. The camera's inverse maps a touch to stage coordinates.
 */
package standin;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {

	@Implementation
	public static void mul(float[] mata, float[] matb) {
		float[] result = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += mata[k * 4 + row] * matb[col * 4 + k];
				}
				result[col * 4 + row] = sum;
			}
		}
		System.arraycopy(result, 0, mata, 0, 16);
	}

	/**
	 * Unlike libGDX, which inverts in float by cofactors, this stub uses double Gauss-Jordan
	 * elimination with partial pivoting, so low bits can differ. It returns false only on an exact
	 * zero pivot, and it leaves values untouched then, as libGDX does on a zero determinant.
	 */
	@Implementation
	public static boolean inv(float[] values) {
		double[][] a = new double[4][8];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				a[row][col] = values[col * 4 + row];
			}
			a[row][4 + row] = 1;
		}
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			for (int row = col + 1; row < 4; row++) {
				if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
					pivot = row;
				}
			}
			if (a[pivot][col] == 0) {
				return false;
			}
			double[] swap = a[col];
			a[col] = a[pivot];
			a[pivot] = swap;
			double p = a[col][col];
			for (int k = 0; k < 8; k++) {
				a[col][k] /= p;
			}
			for (int row = 0; row < 4; row++) {
				if (row != col && a[row][col] != 0) {
					double f = a[row][col];
					for (int k = 0; k < 8; k++) {
						a[row][k] -= f * a[col][k];
					}
				}
			}
		}
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				values[col * 4 + row] = (float) a[row][4 + col];
			}
		}
		return true;
	}

	@Implementation
	public static float det(float[] values) {
		float[] copy = values.clone();
		float det = 1;
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			while (pivot < 4 && copy[col * 4 + pivot] == 0) {
				pivot++;
			}
			if (pivot == 4) {
				return 0;
			}
			if (pivot != col) {
				for (int c = 0; c < 4; c++) {
					float t = copy[c * 4 + col];
					copy[c * 4 + col] = copy[c * 4 + pivot];
					copy[c * 4 + pivot] = t;
				}
				det = -det;
			}
			float p = copy[col * 4 + col];
			det *= p;
			for (int row = col + 1; row < 4; row++) {
				float f = copy[col * 4 + row] / p;
				for (int c = col; c < 4; c++) {
					copy[c * 4 + row] -= f * copy[c * 4 + col];
				}
			}
		}
		return det;
	}

	@Implementation
	public static void mulVec(float[] mat, float[] vec) {
		float x = vec[0], y = vec[1], z = vec[2];
		vec[0] = x * mat[0] + y * mat[4] + z * mat[8] + mat[12];
		vec[1] = x * mat[1] + y * mat[5] + z * mat[9] + mat[13];
		vec[2] = x * mat[2] + y * mat[6] + z * mat[10] + mat[14];
	}

	@Implementation
	public static void prj(float[] mat, float[] vec) {
		float x = vec[0], y = vec[1], z = vec[2];
		float w = 1f / (x * mat[3] + y * mat[7] + z * mat[11] + mat[15]);
		vec[0] = (x * mat[0] + y * mat[4] + z * mat[8] + mat[12]) * w;
		vec[1] = (x * mat[1] + y * mat[5] + z * mat[9] + mat[13]) * w;
		vec[2] = (x * mat[2] + y * mat[6] + z * mat[10] + mat[14]) * w;
	}
}
