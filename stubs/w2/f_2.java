/* Stand-in for SpinKit's FoldingCube sprite (see v2.f_2). */
package w2;

public class f_2 extends v2.f_2 {
    public f_2() {
        super(4, true);
    }
}
