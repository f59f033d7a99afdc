// Stand-in for Google Mobile Ads internals: a callback type DataHolder is built with (type only).
package events;

public interface Callback {
}
