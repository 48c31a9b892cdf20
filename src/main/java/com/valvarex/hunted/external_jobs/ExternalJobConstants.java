/*
 * Holds only an empty nested CardType class and no other members.
 */
package com.valvarex.hunted.external_jobs;

public class ExternalJobConstants {

    public static class CardType {
    }
}
