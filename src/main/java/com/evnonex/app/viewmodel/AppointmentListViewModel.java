/*
 * Holds the appointment list screen's LiveData: the loaded appointments, a loading flag that
 * starts false, a selected appointment and the load-more state. Pages are either set as a new list
 * or appended to the current one.
 */
package com.evnonex.app.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.LoadMoreState;

import java.util.List;

public class AppointmentListViewModel extends ViewModel {

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<List<Appointment>> appointments = new MutableLiveData<>();
    public final MutableLiveData<Appointment> selectedAppointment = new MutableLiveData<>();
    public final MutableLiveData<LoadMoreState> loadMoreState = new MutableLiveData<>();

    public AppointmentListViewModel() {
        isLoading.setValue(false);
    }

    public final void startLoading() {
        isLoading.setValue(true);
    }

    public void setAppointments(List<Appointment> appointments) {
        this.appointments.setValue(appointments);
    }

    public void setLoadingMore(boolean loadingMore) {
        // Each call posts a new LoadMoreState whose second argument is null.
        loadMoreState.setValue(new LoadMoreState(loadingMore, null));
    }

    public void appendAppointments(List<Appointment> appointmentList) {
        if (appointments.getValue() == null) {
            appointments.setValue(appointmentList);
        }
        else {
            // Appends in place, so the current list must be mutable, then sets the same list back
            // so observers are notified.
            appointments.getValue().addAll(appointmentList);
            appointments.setValue(appointments.getValue());
        }
    }
}
