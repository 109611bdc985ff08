package aztec;

import barcode.BarcodeImage;
import barcode.BarcodeReader;
import barcode.CodeFormat;
import barcode.CodeFormatException;
import barcode.CodeNotFoundException;
import barcode.DecodeResult;
import barcode.DetectedPoint;
import barcode.HintKey;
import barcode.MetadataKey;
import barcode.PointCallback;

import bits.DecodedData;

import decoder.CodeDecoder;

import detector.CodeDetector;

import java.util.List;
import java.util.Map;

public final class AztecReader implements BarcodeReader {

  @Override
  public final DecodeResult decode(BarcodeImage image,
                             Map hints) throws CodeNotFoundException, CodeFormatException {
    CodeDetector detector = new CodeDetector(image.getMatrix());
    DetectedPoint[] points = null;

    CodeNotFoundException notFoundException;
    CodeFormatException formatException;
    DecodedData decoderResult = null;
    // The first pass calls detect(false); either exception is kept so that a failed second pass
    // can rethrow it.
    try {
      DetectionResult detectorResult = detector.detect(false);
      points = detectorResult.points;
      decoderResult = new CodeDecoder().decode(detectorResult);
      formatException = null;
      notFoundException = null;
    } catch (CodeNotFoundException e) {
      notFoundException = e;
      formatException = null;
    } catch (CodeFormatException e) {
      formatException = e;
      notFoundException = null;
    }
    // The second pass, with detect(true), runs only when the first produced no decoded data.
    if (decoderResult == null) {
      try {
        DetectionResult detectorResult = detector.detect(true);
        points = detectorResult.points;
        decoderResult = new CodeDecoder().decode(detectorResult);
      } catch (CodeNotFoundException | CodeFormatException e) {
        // When both passes fail, the first pass's exception takes precedence over the second's.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    // The callback receives each point only after a successful decode.
    if (hints != null) {
      PointCallback rpcb = (PointCallback) hints.get(HintKey.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (DetectedPoint point : points) {
          rpcb.onPointFound(point);
        }
      }
    }
    // the returned time is not used
    System.currentTimeMillis();
    DecodeResult result = new DecodeResult(decoderResult.text, decoderResult.rawBytes,
            points, CodeFormat.AZTEC, 0);
    // Metadata is added only for values the decoder supplied.
    List<byte[]> byteSegments = decoderResult.byteSegments;
    if (byteSegments != null) {
      result.putMetadata(MetadataKey.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public final void reset() {
    // do nothing
  }

}
