/*
 * Database types the code can name; postgresql is the only constant.
 */
package com.melnelor.common.db.constant;

public enum DbTypeEnum {
    postgresql
}
