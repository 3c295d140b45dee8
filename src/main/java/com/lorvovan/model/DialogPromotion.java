/*
 * Lombok-built data holder of three int values, with getters, setters, an empty constructor and an
 * all-fields constructor.
 */
package com.lorvovan.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
public class DialogPromotion {

    @Getter
    @Setter
    int name;
    @Getter
    @Setter
    int imgRes;
    @Getter
    @Setter
    int type;

}
