package app.ads;

public final class ConsentCallbackStub implements d2.b_2 {
    /**
     * The int argument is ignored. The class declares no members of its own.
     */
    public ConsentCallbackStub(int i) {}
}
