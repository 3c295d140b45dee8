/*
 * Base for receipts: subclasses append printable items in order through addData, and getData
 * returns that same list instead of a copy.
 */
package com.lorvovan.jalrarix.receipt;

import com.lorvovan.jalrarix.ReceiptBuilder;

import java.util.ArrayList;

public abstract class AbstractReceipt implements ReceiptInterface {
    protected ArrayList<ReceiptBuilder.CanPrintInterface> list = new ArrayList<>();

    @Override
    public ArrayList<ReceiptBuilder.CanPrintInterface> getData() {
        return list;
    }

    public void addData(ReceiptBuilder.CanPrintInterface data){
        list.add(data);
    }
}
