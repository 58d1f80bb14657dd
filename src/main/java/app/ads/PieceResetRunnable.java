/*
 * Clears a piece's moving flag when its copyFrom animation sequence ends.
 */
package app.ads;

final class PieceResetRunnable implements Runnable
{
    final Piece piece;

    PieceResetRunnable(Piece piece)
    {
        this.piece = piece;
    }

    @Override
    public void run()
    {
        piece.moving = false;
    }
}
