// Stand-in for Play services dynamic: ObjectWrapper.
package g3;

public final class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
