// Stand-in for com.nightonke:boommenu, which no registry serves here: how many buttons a menu holds.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    HAM_1(1);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
