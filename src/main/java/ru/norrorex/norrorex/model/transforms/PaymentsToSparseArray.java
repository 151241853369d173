/*
 * Puts Payment objects into an Android SparseArray keyed by their position, so a list or a single
 * payment can be passed on in one shape.
 */
package ru.norrorex.norrorex.model.transforms;

import android.util.SparseArray;

import java.util.List;

import ru.norrorex.norrorex.jsons.service.Payment;

/**
 * Перевод данных Id -> Payment(обьект) в удобное для передачи данных между классами
 */
public class PaymentsToSparseArray {

    public static SparseArray<Payment> transform(List<Payment> paymentList){

        SparseArray<Payment> paymentStruct = new SparseArray<>();

        // A null list gives an empty array rather than null, so callers always receive an array.
        if(paymentList == null){
            return paymentStruct;
        }

        for(int i = 0; i < paymentList.size(); i++){
            // Keys grow from 0 in list order, which keeps append on its cheap end-of-array path;
            // for a list [a, b], the result is {0:a, 1:b}.
            paymentStruct.append(i, paymentList.get(i));
        }

        return paymentStruct;
    }

    /**
     * A single payment is stored under key 0, the same shape as a one-element list.
     */
    public static SparseArray<Payment> transform(Payment payment){

        SparseArray<Payment> paymentStruct = new SparseArray<>();

        paymentStruct.append(0, payment);

        return paymentStruct;
    }
}
