package com.valvarex.hunted.asyncmanager

/**
 * Interface for web-service containers.
 */
interface Service
