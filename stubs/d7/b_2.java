// Stand-in for the scanner library's scan result: holds the zxing result of one decoded code.
package d7;

import com.google.zxing.Result;

public final class b_2 {

    public final Result a;

    public b_2(Result result) {
        this.a = result;
    }
}
