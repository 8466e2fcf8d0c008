package com.ixnero.foundhygienecity.legalcapacity.entity

/** A monitoring camera of a seller (sellerVideo); no caller reads a field yet. */
class SellerVideoEntity
