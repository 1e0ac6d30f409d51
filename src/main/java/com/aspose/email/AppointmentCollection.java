/*
 * Holds appointments in a collection and converts it to and from arrays and List. Each static
 * converter returns null for null input, and every other result is a new container.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 Represents a collection of appointments.*/
public class AppointmentCollection extends Collection<Appointment> {
    /**
     Constructor for the class.*/
    public AppointmentCollection() {
    }

    /**
     Constructor for the class.
     
     @param collection Collection to clone.*/
    public AppointmentCollection(Iterable<Appointment> collection) {
        // The iterable is first copied into a list, which the base collection is then built on.
        super(IterableConverter.toList(collection));
    }

    public static Appointment[] to_(AppointmentCollection items) {
        if (items == null) {
            return null;
        }

        // Items are copied into a new List, and the zero-length array only supplies the element
        // type.
        return new List<Appointment>(items).toArray(new Appointment[0]);
    }

    public static AppointmentCollection to_AppointmentCollection(Appointment[] items) {
        if (items == null) {
            return null;
        }

        // The array is turned into a generic list, and that list is then copied by the Iterable
        // constructor.
        return new AppointmentCollection(Array.toGenericList(items));
    }

    public static List<Appointment> to_List(AppointmentCollection items) {
        if (items == null) {
            return null;
        }

        return new List<Appointment>(items);
    }

    public static AppointmentCollection to_AppointmentCollection(List<Appointment> items) {
        if (items == null) {
            return null;
        }

        return new AppointmentCollection(items);
    }
}
