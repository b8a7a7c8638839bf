/*
 * Empty interface holding an empty nested Option interface; it declares no methods.
 */
package services;

public interface ServiceApi
{
    interface Option
    {
    }
}
