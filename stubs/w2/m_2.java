/* Stand-in for SpinKit's ThreeBounce sprite (see v2.f_2). */
package w2;

public class m_2 extends v2.f_2 {
    public m_2() {
        super(3, false);
    }
}
