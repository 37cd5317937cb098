/* Stand-in, not the real library: Compose's Composer (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public interface m_2 extends Composer {
  @Override
  m_2 v(int key);

  @Override
  w_2 p();

  @Override
  h2_2 K();
}
