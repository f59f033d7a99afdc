/*
 * Sends one HTTP/1.1 GET or POST over a plain or TLS socket and parses the reply by hand, byte by
 * byte. A caller fills the public maps directly, or calls configure, which splits a method, URL
 * and JSON body into them and then starts a thread with an AppTask. execute calls prepareRequest
 * to resolve the host and fill defaults, connects, writes the text from buildRequest, then
 * readResponse gathers bytes, parseHeaders fills responseHeaders and decodeBody unchunks and
 * gunzips into responseBody. Progress and failures reach the caller only through the abstract
 * onStatus hook. All stages share the same maps, so what one step stores is what the next reads.
 */
package app.download;

import android.util.Log;

import ads.AppTask;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import logging.ErrorLog;

import arrays.ArrayUtils;

import org.json.JSONObject;

public abstract class HttpRequest {
    /**
     * Written as "key: value" lines by buildRequest in HashMap order; prepareRequest adds a
     * default only for a key that is absent here.
     */
    public HashMap<String, String> requestHeaders;
    /**
     * Connection settings under the keys hostname, Ip, method, protocolo, port and path;
     * prepareRequest normalises them and execute reads them.
     */
    public HashMap<String, String> requestParams;
    /**
     * Appended to the path by buildQueryString with keys and values sent exactly as stored.
     */
    public HashMap<String, String> queryParams;
    /**
     * Mirrors the path value each time setParam stores one.
     */
    public HashMap<String, String> pathParams;
    /**
     * Serialised as a single JSON object for POST bodies; every value is a string.
     */
    public HashMap<String, String> bodyParams;
    /**
     * Filled by parseHeaders; a later line with the same name overwrites an earlier one, and the
     * status line is kept under EstHeader.
     */
    public HashMap<String, String> responseHeaders;
    /**
     * Set by readResponse; null when decoding fails or the reply had neither a chunked nor a
     * Content-Length header.
     */
    public byte[] responseBody;
    /**
     * Milliseconds allowed for the socket connect; configure accepts 1 to 60000.
     */
    public int connectTimeout = 10000;
    /**
     * Milliseconds passed to setSoTimeout, so a stalled read throws; configure accepts 1 to
     * 120000.
     */
    public int readTimeout = 30000;

    /**
     * Creates empty maps so the other methods can use them without null checks.
     */
    public HttpRequest() {
        try {
            requestHeaders = new HashMap<>();
            requestParams = new HashMap<>();
            queryParams = new HashMap<>();
            pathParams = new HashMap<>();
            bodyParams = new HashMap<>();
            responseHeaders = new HashMap<>();
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            ErrorLog.noteError();
        }
    }

    /**
     * Checks and completes requestParams and requestHeaders before connecting. Returns 1 when
     * ready, 0 when the map is null, holds fewer than two entries or a step throws, -1 when
     * neither hostname nor Ip is set, and -2 when the hostname cannot be resolved. A non-empty
     * hostname always wins: a supplied Ip is overwritten by the resolved address.
     */
    public final int prepareRequest() {
        String hostAddress;
        if (requestParams == null) {
            return 0;
        }
        try {
            // Two entries are the minimum, so a map holding only a hostname returns 0 before any
            // lookup.
            if (requestParams.size() < 2) {
                return 0;
            }
            if (!requestParams.containsKey("hostname") || requestParams.get("hostname").equals("")) {
                if (!requestParams.containsKey("Ip") || requestParams.get("Ip").equals("")) {
                    return -1;
                }
            } else {
                try {
                    // Blocking DNS lookup; the address it returns becomes the Ip that execute
                    // connects to.
                    hostAddress = (InetAddress.getByName(requestParams.get("hostname"))).getHostAddress();
                } catch (UnknownHostException e) {
                    Log.getStackTraceString(e);
                    ErrorLog.noteError();
                    hostAddress = null;
                }
                if (hostAddress == null) {
                    return -2;
                }
                requestParams.put("Ip", hostAddress);
            }
            // Any method other than exactly GET or POST, lower-case post included, falls back to
            // GET.
            if (!requestParams.containsKey("method")) {
                requestParams.put("method", "GET");
            } else if (!requestParams.get("method").equals("GET") && !requestParams.get("method").equals("POST")) {
                requestParams.put("method", "GET");
            }
            // Only http and https are accepted; anything else becomes http, and the default port
            // below follows the corrected value.
            if (!requestParams.containsKey("protocolo")) {
                requestParams.put("protocolo", "http");
            } else if (!requestParams.get("protocolo").equals("http") && !requestParams.get("protocolo").equals("https")) {
                requestParams.put("protocolo", "http");
            }
            // A missing port, or one ErrorLog.checkNumber does not report as 1, is replaced:
            // protocolo https with port abc ends with port 443, and http with no port ends with
            // 80.
            if (!requestParams.containsKey("port") || ErrorLog.checkNumber(requestParams.get("port")) != 1) {
                if (requestParams.get("protocolo").equals("https")) {
                    requestParams.put("port", "443");
                } else {
                    requestParams.put("port", "80");
                }
            }
            if (!requestParams.containsKey("path")) {
                requestParams.put("path", "/");
            }
            // Host and Access-Control-Allow-Origin come only from a hostname, so a request given
            // just an Ip sends no Host header.
            if (!requestHeaders.containsKey("Access-Control-Allow-Origin") && (requestParams.containsKey("hostname") && !requestParams.get("hostname").equals(""))) {
                requestHeaders.put("Access-Control-Allow-Origin", requestParams.get("hostname"));
            }
            if (!requestHeaders.containsKey("Host") && (requestParams.containsKey("hostname") && !requestParams.get("hostname").equals(""))) {
                requestHeaders.put("Host", requestParams.get("hostname"));
            }
            // These defaults apply only when the caller has not set the header, so headers from
            // configure's cadJson take precedence.
            if (!requestHeaders.containsKey("Connection")) {
                requestHeaders.put("Connection", "keep-alive");
            }
            if (!requestHeaders.containsKey("Accept-Encoding")) {
                requestHeaders.put("Accept-Encoding", "gzip, deglate");
            }
            if (!requestHeaders.containsKey("Content-Type")) {
                requestHeaders.put("Content-Type", "text/plain; charset=utf-8");
            }
            return 1;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
            return 0;
        }
    }

    /**
     * Joins queryParams as ?k=v&k=v in the map's iteration order, with no percent-encoding; an
     * empty map yields an empty string. A map holding a=1 and b=2 gives ?a=1&b=2 or ?b=2&a=1.
     */
    public final String buildQueryString() {
        String res = "";
        try {
            String[] key = queryParams.keySet().toArray(new String[0]);
            for (int i = 0; i < queryParams.size(); i++) {
                if (i == 0) {
                    res = res + "?" + key[i] + "=" + queryParams.get(key[i]);
                } else {
                    res = res + "&" + key[i] + "=" + queryParams.get(key[i]);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
        }
        return res;
    }

    /**
     * Renders the whole request text: request line, every header, then for POST a Content-Length
     * and the JSON body, otherwise the closing blank line. Returns null if anything throws, such
     * as when method is missing because prepareRequest did not run first.
     */
    public final String buildRequest() {
        String res = "";
        try {
            // A method other than GET or POST would leave the request line empty; prepareRequest
            // has already reduced method to one of the two.
            if (requestParams.get("method").equals("GET")) {
                res = "GET " + requestParams.get("path") + buildQueryString() + " HTTP/1.1\r\n";
            } else if (requestParams.get("method").equals("POST")) {
                res = "POST " + requestParams.get("path") + buildQueryString() + " HTTP/1.1\r\n";
            }
            String[] key = requestHeaders.keySet().toArray(new String[0]);
            for (int i = 0; i < requestHeaders.size(); i++) {
                res = res + key[i] + ": " + requestHeaders.get(key[i]) + "\r\n";
            }
            // The body is serialised once to measure it and again below to append it; both build
            // the same JSON, so the length matches. For bodyParams a=1 the text {"a":"1"} is 9
            // bytes, giving Content-Length: 9.
            if (requestParams.get("method").equals("POST")) {
                res = res + "Content-Length: ";
                String jsonBody = "";
                try {
                    JSONObject jasonParams = new JSONObject();
                    String[] keyJ = bodyParams.keySet().toArray(new String[0]);
                    for (int i = 0; i < bodyParams.size(); i++) {
                        jasonParams.put(keyJ[i], bodyParams.get(keyJ[i]));
                    }
                    jsonBody = jasonParams.toString();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLog.noteError();
                }
                res = res + jsonBody.getBytes().length + "\r\n";
                if (!requestHeaders.containsKey("Content-Type") && bodyParams.size() > 0) {
                    res = res + "Content-Type: application/x-www-form-urlencoded\r\n";
                }
                // The blank line ends the headers; the JSON follows with no trailing CRLF because
                // Content-Length marks where it ends.
                res = res + "\r\n";
                jsonBody = "";
                try {
                    JSONObject jasonParams2 = new JSONObject();
                    key = bodyParams.keySet().toArray(new String[0]);
                    for (int i = 0; i < bodyParams.size(); i++) {
                        jasonParams2.put(key[i], bodyParams.get(key[i]));
                    }
                    jsonBody = jasonParams2.toString();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLog.noteError();
                }
                return res + jsonBody;
            }
            // A GET ends with the extra CRLF that closes the header block and carries no body.
            return res + "\r\n";
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
            return null;
        }
    }

    /**
     * Runs one full exchange on the calling thread and reports each stage: 3 after preparation, 4
     * once connected, then 5 or -5 from readResponse. Failures report -3 for preparation, -4 for
     * connect or TLS, -41 for write or read and -31 for anything else. The writer and sockets are
     * closed after the connected or failed branch finishes.
     */
    public final void execute() {
        int status;
        Socket plainSocket = null;
        SSLSocket sslSocket = null;
        BufferedWriter wr = null;
        BufferedInputStream input;
        try {
            int prepared = prepareRequest();
            if (prepared != 1) {
                onStatus(-3);
                return;
            }
            onStatus(3);
            try {
                int connected;
                if ((requestParams.get("protocolo")).equals("https")) {
                    try {
                        // The socket is created unconnected so the server name can be set before
                        // connect and the handshake.
                        sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket();
                        sslSocket.setSoTimeout(readTimeout);
                        // The certificate is checked against the hostname when one was given,
                        // otherwise against the Ip text.
                        String peerHost = requestParams.containsKey("hostname") && !requestParams.get("hostname").equals("") ? requestParams.get("hostname") : requestParams.get("Ip");
                        // Connected by address, so the host name goes in the handshake (SNI) for servers with several names
                        if (!peerHost.equals(requestParams.get("Ip"))) {
                            SSLParameters sslParameters = sslSocket.getSSLParameters();
                            sslParameters.setServerNames(Collections.singletonList(new SNIHostName(peerHost)));
                            sslSocket.setSSLParameters(sslParameters);
                        }
                        // Connects to the resolved Ip rather than the name, so the address chosen
                        // in prepareRequest is the one used; a port that is not an integer throws
                        // here and ends as -4.
                        sslSocket.connect(new InetSocketAddress(requestParams.get("Ip"), Integer.valueOf(requestParams.get("port"))), connectTimeout);
                        // Forcing the handshake now lets the session certificate be checked before
                        // any request byte is written; a mismatch throws into the catch below and
                        // yields status -4.
                        sslSocket.startHandshake();
                        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(peerHost, sslSocket.getSession())) {
                            throw new SSLPeerUnverifiedException("Certificate does not match " + peerHost);
                        }
                        // OutputStreamWriter uses the platform default charset, which on Android
                        // is UTF-8, the same charset getBytes used when measuring Content-Length.
                        wr = new BufferedWriter(new OutputStreamWriter(sslSocket.getOutputStream()));
                        connected = 1;
                    } catch (Exception e) {
                        // Every connect or TLS error, certificate rejection included, becomes
                        // connected = 0 without being logged.
                        connected = 0;
                    }
                } else {
                    try {
                        plainSocket = new Socket();
                        plainSocket.setSoTimeout(readTimeout);
                        plainSocket.connect(new InetSocketAddress(requestParams.get("Ip"), Integer.valueOf(requestParams.get("port"))), connectTimeout);
                        wr = new BufferedWriter(new OutputStreamWriter(plainSocket.getOutputStream()));
                        connected = 1;
                    } catch (Exception e) {
                        connected = 0;
                    }
                }
                if (connected != 0) {
                    onStatus(4);
                    try {
                        // A null from buildRequest makes write throw, which is reported as -41.
                        wr.write(buildRequest());
                        wr.flush();
                        // The same protocolo test that picked the socket picks its input stream,
                        // so the stream always belongs to the socket that was opened.
                        if ((requestParams.get("protocolo")).equals("https")) {
                            BufferedInputStream sslInput = new BufferedInputStream(sslSocket.getInputStream());
                            input = sslInput;
                        } else {
                            BufferedInputStream plainInput = new BufferedInputStream(plainSocket.getInputStream());
                            input = plainInput;
                        }
                        boolean received = readResponse(input);
                        if (received) {
                            onStatus(5);
                        } else {
                            onStatus(-5);
                        }
                        // Only the stream is closed here; the writer and socket are closed in the
                        // block below on every connected or failed path.
                        input.close();
                    } catch (Exception e) {
                        onStatus(-41);
                        Log.getStackTraceString(e);
                        ErrorLog.noteError();
                    }
                } else {
                    onStatus(-4);
                }
                try {
                    if (wr != null) {
                        wr.close();
                    }
                    if (plainSocket != null) {
                        plainSocket.close();
                    }
                    if (sslSocket != null) {
                        sslSocket.close();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLog.noteError();
                }
            } catch (Exception e) {
                status = -31;
                onStatus(status);
                Log.getStackTraceString(e);
                ErrorLog.noteError();
            }
        } catch (Exception e) {
            status = -31;
            onStatus(status);
            Log.getStackTraceString(e);
            ErrorLog.noteError();
        }
    }

    /**
     * Extracts the body from response beginning at start, the header end from parseHeaders.
     * Chunked bodies are reassembled, bodies with Content-Length are copied as all remaining
     * bytes, and otherwise body stays null; a gzip Content-Encoding is then inflated. Returns null
     * on any exception or when inflation fails.
     */
    public final byte[] decodeBody(int start, byte[] response) {
        byte[] body = null;
        try {
            if (responseHeaders.containsKey("Transfer-Encoding") && responseHeaders.get("Transfer-Encoding").equals("chunked")) {
                byte[] chunkedBody = null;
                int LengthChuncked = 0;
                int PCopy = 0;
                boolean lastChunk = false;
                // Each chunk is a hexadecimal size line followed by that many bytes; size 0 ends the body.
                do {
                    for (int i = start; i < response.length; i++) {
                        if (response[i] == 13 && response[i + 1] == 10) {
                            byte[] sizeLine = new byte[i - start];
                            System.arraycopy(response, start, sizeLine, 0, sizeLine.length);
                            start = i + 2;
                            LengthChuncked = Integer.parseInt(new String(sizeLine), 16);
                            break;
                        }
                    }
                    // The buffer grows to exactly the total so far: chunks of 26 and 10 bytes take
                    // it from 26 to 36 and leave PCopy at 36. The +2 skips the CRLF after each
                    // chunk's data.
                    if (LengthChuncked > 0) {
                        if (chunkedBody == null) {
                            byte[] firstChunk = new byte[LengthChuncked];
                            chunkedBody = firstChunk;
                        } else {
                            chunkedBody = ArrayUtils.copyOf(chunkedBody.length + LengthChuncked, chunkedBody);
                        }
                        System.arraycopy(response, start, chunkedBody, PCopy, LengthChuncked);
                        PCopy += LengthChuncked;
                        start = start + LengthChuncked + 2;
                    } else {
                        // A size of 0 ends the loop; anything after it is ignored.
                        lastChunk = true;
                    }
                } while (!lastChunk);
                // A chunked body whose first size is 0 leaves body null.
                body = chunkedBody;
            } else if (responseHeaders.containsKey("Content-Length")) {
                // Takes everything after the headers rather than exactly Content-Length bytes;
                // readResponse trims the buffer to the bytes read before calling here.
                byte[] content = new byte[response.length - start];
                body = content;
                System.arraycopy(response, start, body, 0, response.length - start);
            }
            // Only a Content-Encoding containing gzip is inflated; any other coding is returned as
            // received.
            if (!responseHeaders.containsKey("Content-Encoding") || responseHeaders.get("Content-Encoding").indexOf("gzip") == -1) {
                return body;
            }
            try {
                ByteArrayInputStream bs = new ByteArrayInputStream(body);
                ByteArrayOutputStream baot = new ByteArrayOutputStream();
                GZIPInputStream gzipper = new GZIPInputStream(bs);
                byte[] buf = new byte[1024];
                int compressedLength = body.length;
                // Reads 1024 bytes at a time until read returns -1 or 0, gathering the inflated
                // bytes in baot.
                while (true) {
                    int read = gzipper.read(buf);
                    if (read <= 0) {
                        break;
                    }
                    baot.write(buf, 0, read);
                }
                gzipper.close();
                byte[] decompressed = baot.toByteArray();
                bs.close();
                baot.close();
                body = decompressed;
            } catch (IOException e) {
                // A corrupt gzip stream is logged through ErrorLog.log and yields a null body
                // rather than the compressed bytes.
                ErrorLog.log("Error_MyL:GZip_GZipFiles:DescompresorGZip", Log.getStackTraceString(e));
                body = null;
            }
            return body;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
            return null;
        }
    }

    // Returns the offset just past the blank line that ends the headers, 0 if it was not found yet, -1 on error.
    public final int parseHeaders(byte[] Response) {
        try {
            String auxLine;
            int start = 0;
            int headerEnd = 0;
            // Stores each CRLF-ended line as it is found; the CRLFCRLF test comes first so the
            // last header line is stored and the scan stops there. A line with a colon splits at
            // the first colon with the next two characters dropped, so Content-Length: 42 gives
            // key Content-Length and value 42; the status line goes under EstHeader and other
            // lines under CadDezconocida.
            for (int i = 0; i < Response.length; i++) {
                if (Response[i] == 13 && Response[i + 1] == 10 && Response[i + 2] == 13 && Response[i + 3] == 10) {
                    byte[] line = new byte[i - start];
                    System.arraycopy(Response, start, line, 0, line.length);
                    headerEnd = i + 4;
                    auxLine = new String(line);
                    String key = "CadDezconocida";
                    if (auxLine.indexOf("HTTP/1.1") == 0) {
                        key = "EstHeader";
                    } else if (auxLine.indexOf(':') >= 0) {
                        key = auxLine.substring(0, auxLine.indexOf(':'));
                        auxLine = auxLine.substring(auxLine.indexOf(':') + 2);
                    }
                    // readResponse calls this again after each read until the end is found, so
                    // earlier lines are put again with the same values each time.
                    responseHeaders.put(key, auxLine);
                    break;
                } else if (Response[i] == 13 && Response[i + 1] == 10) {
                    byte[] line2 = new byte[i - start];
                    System.arraycopy(Response, start, line2, 0, line2.length);
                    start = i + 2;
                    // Together with the loop step this skips the LF, so scanning resumes at the
                    // next line's first byte.
                    i++;
                    auxLine = new String(line2);
                    String key2 = "CadDezconocida";
                    if (auxLine.indexOf("HTTP/1.1") == 0) {
                        key2 = "EstHeader";
                    } else if (auxLine.indexOf(':') >= 0) {
                        key2 = auxLine.substring(0, auxLine.indexOf(':'));
                        auxLine = auxLine.substring(auxLine.indexOf(':') + 2);
                    }
                    responseHeaders.put(key2, auxLine);
                }
            }
            return headerEnd;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
            return -1;
        }
    }

    /**
     * Reads from bis until the body is known complete, then stores the decoded body in
     * responseBody. Chunked replies end when the buffer ends with 0 CRLF CRLF, Content-Length
     * replies end once enough bytes follow the headers, and any other reply is read until the peer
     * closes. Returns false only on an IOException, which includes a read timeout from
     * setSoTimeout.
     */
    public final boolean readResponse(BufferedInputStream bis) {
        int totalBytesRead = 0;
        byte[] buf = new byte[1024];
        byte[] response = new byte[1024];
        boolean finHeader = false;
        int HEnd = 0;
        while (true) {
            try {
                int n = bis.read(buf);
                if (n == -1) {
                    break;
                }
                // Keeps the buffer longer than the bytes stored, and since n is at most 1024 one
                // growth step always suffices: with 1000 bytes stored and n 100, 1023 <= 1100
                // grows it to 2048.
                if (response.length - 1 <= totalBytesRead + n) {
                    response = ArrayUtils.copyOf(1024 + response.length, response);
                }
                System.arraycopy(buf, 0, response, totalBytesRead, n);
                totalBytesRead += n;
                if (!finHeader) {
                    HEnd = parseHeaders(response);
                    if (HEnd > 0) {
                        finHeader = true;
                    }
                }
                if (finHeader) {
                    if (responseHeaders.containsKey("Transfer-Encoding") && responseHeaders.get("Transfer-Encoding").equals("chunked")) {
                        // A chunked body ends with "0\r\n\r\n".
                        if (totalBytesRead > 5 && response[totalBytesRead - 5] == 48 && response[totalBytesRead - 4] == 13 && response[totalBytesRead - 3] == 10 && response[totalBytesRead - 2] == 13 && response[totalBytesRead - 1] == 10) {
                            break;
                        }
                    } else if (responseHeaders.containsKey("Content-Length")) {
                        // lebg counts body bytes received; with HEnd 120, totalBytesRead 620 and
                        // Content-Length 500 the body is complete and decoded at once, without
                        // waiting for a keep-alive server to close.
                        int lebg = totalBytesRead - HEnd;
                        int lCont = Integer.parseInt(responseHeaders.get("Content-Length"));
                        if (lebg >= lCont) {
                            // Trimming to totalBytesRead matters because decodeBody copies
                            // everything after HEnd.
                            if (response.length > totalBytesRead) {
                                response = ArrayUtils.copyOf(totalBytesRead, response);
                            }
                            this.responseBody = decodeBody(HEnd, response);
                            return true;
                        }
                    }
                }
            } catch (IOException e) {
                Log.getStackTraceString(e);
                ErrorLog.noteError();
                return false;
            }
        }
        // Reached after end of stream or the chunked terminator; when neither framing header is
        // present decodeBody returns null here, yet true is still returned.
        if (response.length > totalBytesRead) {
            response = ArrayUtils.copyOf(totalBytesRead, response);
        }
        byte[] response2 = decodeBody(HEnd, response);
        this.responseBody = response2;
        return true;
    }

    // Receives progress codes; negative values report failures.
    public abstract void onStatus(int status);

    /**
     * Resets the request from a space-separated text of method, absolute URL and optional JSON
     * body, plus a JSON object of headers in cadJson, then starts a thread with an AppTask built
     * with this object. Timeouts are taken only within 1 to 60000 ms for connect and 1 to 120000
     * ms for read, otherwise the current ones stay. A null Version changes only the timeouts, and
     * a URL without :// clears the maps and sets the method but starts nothing.
     */
    public final void configure(int timeouC, int timeOutR, String Version, String cadJson) {
        try {
            if (timeouC > 0 && timeouC > 0 && timeouC <= 60000) {
                try {
                    connectTimeout = timeouC;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    ErrorLog.noteError();
                }
            }
            if (timeOutR > 0 && timeOutR > 0 && timeOutR <= 120000) {
                try {
                    readTimeout = timeOutR;
                } catch (Exception e2) {
                    Log.getStackTraceString(e2);
                    ErrorLog.noteError();
                }
            }
            if (Version == null) {
                return;
            }
            // The limit 3 keeps spaces inside the third part, so a JSON body with spaces stays
            // whole.
            String[] splitRequest = Version.split(" ", 3);
            try {
                // Every map is cleared, responseHeaders from an earlier reply included, so no
                // earlier state carries into the new request.
                requestHeaders.clear();
                try {
                    requestParams.clear();
                    queryParams.clear();
                    pathParams.clear();
                    bodyParams.clear();
                    responseHeaders.clear();
                    if (splitRequest.length < 1) {
                        return;
                    }
                    // Only an exact POST selects POST; anything else, post included, becomes GET.
                    if (!splitRequest[0].equals("GET") && splitRequest[0].equals("POST")) {
                        setParam("method", "POST");
                    } else {
                        setParam("method", "GET");
                    }
                    if (splitRequest.length < 2) {
                        return;
                    }
                    // iP must be above 0, so a URL lacking :// or starting with it is not parsed
                    // further.
                    int iP = splitRequest[1].indexOf("://");
                    if (iP > 0) {
                        String protocol = splitRequest[1].substring(0, iP);
                        // Only an exact https scheme is kept; every other scheme becomes http.
                        if (!protocol.equals("http") && protocol.equals("https")) {
                            setParam("protocolo", "https");
                        } else {
                            setParam("protocolo", "http");
                        }
                        int iP2 = iP + 3;
                        int iPP = splitRequest[1].indexOf(":", iP2);
                        int iPSlash = splitRequest[1].indexOf("/", iP2);
                        int iPQuery = splitRequest[1].indexOf("?", iP2);
                        // A colon after the first slash belongs to the path, so it is not taken as
                        // a port. A slash after the ?, or, with no slash, a colon after the ?,
                        // returns without starting a request.
                        if (iPSlash > 0) {
                            if (iPP > 0 && iPP > iPSlash) {
                                iPP = -1;
                            }
                            if (iPQuery > 0 && iPSlash > iPQuery) {
                                return;
                            }
                        } else if (iPQuery > 0 && iPP > 0 && iPP > iPQuery) {
                            return;
                        }
                        String queryParameters = "";
                        if (iPSlash > 0) {
                            if (iPP <= 0 || iPP >= iPSlash) {
                                setParam("hostname", splitRequest[1].substring(iP2, iPSlash));
                            } else {
                                setParam("hostname", splitRequest[1].substring(iP2, iPP));
                                setParam("port", splitRequest[1].substring(iPP + 1, iPSlash));
                            }
                            if (iPQuery > 0) {
                                setParam("path", splitRequest[1].substring(iPSlash, iPQuery));
                                queryParameters = splitRequest[1].substring(iPQuery);
                            } else {
                                setParam("path", splitRequest[1].substring(iPSlash));
                            }
                        } else if (iPQuery <= 0) {
                            if (iPP > 0) {
                                setParam("hostname", splitRequest[1].substring(iP2, iPP));
                                setParam("port", splitRequest[1].substring(iPP + 1));
                            } else {
                                setParam("hostname", splitRequest[1].substring(iP2));
                            }
                        } else if (iPP <= 0 || iPP >= iPQuery) {
                            setParam("hostname", splitRequest[1].substring(iP2, iPQuery));
                            queryParameters = splitRequest[1].substring(iPQuery);
                        } else {
                            setParam("hostname", splitRequest[1].substring(iP2, iPP));
                            setParam("port", splitRequest[1].substring(iPP + 1, iPQuery));
                            queryParameters = splitRequest[1].substring(iPQuery);
                        }
                        if (!queryParameters.equals("")) {
                            // substring(1) drops the leading ?; each piece splits at its first =,
                            // so a=b=c gives key a and value b=c, and a repeated key keeps its
                            // last value.
                            String[] query = queryParameters.substring(1).split("&");
                            for (int i = 0; i < query.length; i++) {
                                int iPIC = query[i].indexOf(61);
                                // A bare flag without '=' keeps its name with an empty value
                                queryParams.put(iPIC < 0 ? query[i] : query[i].substring(0, iPIC), iPIC < 0 ? "" : query[i].substring(iPIC + 1));
                            }
                        }
                        if (splitRequest.length >= 3) {
                            // The third part fills bodyParams with each value in its string form;
                            // a null from ErrorLog.parseJson leaves the body empty.
                            JSONObject jasonExt = ErrorLog.parseJson(splitRequest[2]);
                            if (jasonExt != null) {
                                Iterator<String> JSKeys = jasonExt.keys();
                                // Runs length() times over keys(), so each key is visited once.
                                for (int i2 = 0; i2 < jasonExt.length(); i2++) {
                                    String nextSK = JSKeys.next();
                                    bodyParams.put(nextSK, jasonExt.get(nextSK).toString());
                                }
                            }
                        }
                        if (cadJson != null) {
                            // cadJson entries go into requestHeaders as given, so they override
                            // the defaults prepareRequest would add.
                            JSONObject jasonExt2 = ErrorLog.parseJson(cadJson);
                            if (jasonExt2 != null) {
                                Iterator<String> JSKeys2 = jasonExt2.keys();
                                for (int i3 = 0; i3 < jasonExt2.length(); i3++) {
                                    String nextSK2 = JSKeys2.next();
                                    requestHeaders.put(nextSK2, jasonExt2.get(nextSK2).toString());
                                }
                            }
                        }
                        try {
                            // The thread is started before onStatus(1) is reported; -1 means
                            // starting it threw.
                            new Thread(new AppTask(17, this)).start();
                            onStatus(1);
                        } catch (Exception e3) {
                            onStatus(-1);
                            Log.getStackTraceString(e3);
                            ErrorLog.noteError();
                        }
                    }
                } catch (Exception e4) {
                    Log.getStackTraceString(e4);
                    ErrorLog.noteError();
                }
            } catch (Exception e5) {
                Log.getStackTraceString(e5);
                ErrorLog.noteError();
            }
        } catch (Exception e6) {
            Log.getStackTraceString(e6);
            ErrorLog.noteError();
        }
    }

    /**
     * Stores the pair in requestParams and also mirrors the path key into pathParams; other keys
     * go only to requestParams.
     */
    public final void setParam(String Key, String Value) {
        try {
            requestParams.put(Key, Value);
            if (Key.equals("path")) {
                pathParams.put(Key, Value);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
        }
    }

    /**
     * Text form of responseBody as produced by ErrorLog.extractText; responseBody may be null
     * after a failed decode or before any reply.
     */
    public final String getBodyText() {
        return ErrorLog.extractText(responseBody);
    }

    /**
     * Returns the live map itself, so caller changes reach later parsing, and configure clears it.
     */
    public final HashMap<String, String> getResponseHeaders() {
        try {
            return responseHeaders;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            ErrorLog.noteError();
            return null;
        }
    }
}
