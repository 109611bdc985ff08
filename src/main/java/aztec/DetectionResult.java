package aztec;

import barcode.DetectedPoint;

import bits.BitGrid;

/**
 * Carries detection output to decoding; fields are final, though the contents of the points array
 * can still change.
 */
public final class DetectionResult {

  public final BitGrid matrix;
  public final DetectedPoint[] points;
  public final boolean compact;
  public final int nbDataBlocks;
  public final int nbLayers;

  public DetectionResult(BitGrid matrix,
                  DetectedPoint[] points,
                  boolean compact,
                  int nbDataBlocks,
                  int nbLayers) {
    this.matrix = matrix;
    this.points = points;
    this.compact = compact;
    this.nbDataBlocks = nbDataBlocks;
    this.nbLayers = nbLayers;
  }

}
