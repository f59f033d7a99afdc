// Stand-in for Google Mobile Ads internals: ad-request parameters.
package adclient;

public final class RequestParams {
}
