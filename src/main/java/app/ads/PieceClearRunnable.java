/*
 * Clears a piece's moving flag when its moveTo animation sequence ends.
 */
package app.ads;

final class PieceClearRunnable implements Runnable
{
    final Piece piece;

    PieceClearRunnable(Piece piece)
    {
        this.piece = piece;
    }

    @Override
    public void run()
    {
        piece.moving = false;
    }
}
