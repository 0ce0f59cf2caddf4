/*
 * Starts the business service as a Spring Boot application.
 */
package com.melnelor.business;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Scans all of com.melnelor, not just this package, for components.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor")
public class BusinessApplication {

    public static void main(String[] args) {
        SpringApplication.run(BusinessApplication.class, args);
    }
}
