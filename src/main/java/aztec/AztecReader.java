/*
 * Implements the ZXing Reader interface for Aztec symbols by detecting a symbol in the image's
 * black matrix with CodeDetector and decoding it with CodeDecoder. Detection is tried with the
 * flag false and, if that gives no decoded result, once more with true. Each decode call builds
 * its own detector and decoder, so the reader keeps no state between calls and reset has nothing
 * to clear.
 */
package aztec;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.common.DecoderResult;

import decoder.CodeDecoder;

import detector.CodeDetector;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

  @Override
  public final Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // Delegates with no hints, so no result-point callback fires.
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image,
                             Map hints) throws NotFoundException, FormatException {
    CodeDetector detector = new CodeDetector(image.getBlackMatrix());
    ResultPoint[] points = null;

    NotFoundException notFoundException;
    FormatException formatException;
    DecoderResult decoderResult = null;
    try {
      DetectionResult detectorResult = detector.detect(false);
      points = detectorResult.points;
      decoderResult = new CodeDecoder().decode(detectorResult);
      formatException = null;
      notFoundException = null;
    } catch (NotFoundException e) {
      notFoundException = e;
      formatException = null;
    } catch (FormatException e) {
      formatException = e;
      notFoundException = null;
    }
    // The second attempt runs only when the first failed; its exception is thrown only if the
    // first attempt recorded none, so callers see the first failure, not-found checked before
    // format.
    if (decoderResult == null) {
      try {
        DetectionResult detectorResult = detector.detect(true);
        points = detectorResult.points;
        decoderResult = new CodeDecoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    if (hints != null) {
      // A caller asking for point callbacks is told of every detected point from whichever attempt
      // succeeded.
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }
    // the returned time is not used
    System.currentTimeMillis();
    // The timestamp argument is 0; byte segments and error-correction level are attached only when
    // the decoder supplied them.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
            points, BarcodeFormat.AZTEC, 0);
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public final void reset() {
    // do nothing
  }

}
