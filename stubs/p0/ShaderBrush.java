/* Stand-in, not the real library: Compose's ShaderBrush: makes the Android Shader for a packed size. Part of the small Compose stand-in described in README.md. */
package p0;

import android.graphics.Shader;

public abstract class ShaderBrush {
  public abstract Shader createShader(long size);
}
