// Stand-in for Google Mobile Ads: AdRequest.Builder (merged class, kind 11).
package p5;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
